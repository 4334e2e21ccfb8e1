package app.classinfo.data

import app.classinfo.remote.ClassInfoApi

/** Holds the class-info API that ClassInfoSource.loadClassInfo calls. */
class ClassInfoRepository(val api: ClassInfoApi)
