package com.lordetix.zenvato.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * The annotation has no behaviour of its own; a scoped binding is cached only because the
 * component carries the same annotation.
 */
@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class ApplicationScope  /// это для того, чтобы один ApplicationScope один раз инициализировался и был синглтоном
