package app.classinfo.state

import app.classinfo.mapper.ClassInfoMapper
import app.classinfo.data.ClassInfoRepository

/**
 * Pairs the repository with the mapper that loadClassInfo uses.
 */
class ClassInfoSource(
    val repository: ClassInfoRepository,
    val mapper: ClassInfoMapper
)
