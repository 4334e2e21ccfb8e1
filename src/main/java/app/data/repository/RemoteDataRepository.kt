/*
 * Holds a HomeApi remote source and a ChatMapper, exposed as plain Java fields.
 */
package app.data.repository

import analytics.ChatMapper
import app.data.remote.HomeApi

class RemoteDataRepository(@JvmField val cloudDataSource: HomeApi, @JvmField val mapper : ChatMapper)
