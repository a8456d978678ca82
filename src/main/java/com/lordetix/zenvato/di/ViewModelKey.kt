/*
 * Map key annotation that lets ViewModel bindings be collected into a map keyed by the ViewModel's
 * class.
 */
package com.lordetix.zenvato.di

import androidx.lifecycle.ViewModel

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
