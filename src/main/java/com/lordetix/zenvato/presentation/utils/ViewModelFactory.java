/*
 * Adds nothing: the raw creators map goes straight to ViewModelFactoryImpl, so both class names
 * build view models the same way.
 */
package com.lordetix.zenvato.presentation.utils;

import java.util.Map;

import app.zenvato.loader.ViewModelFactoryImpl;

/** The view model factory under the name the older screens and their injectors use. */
public final class ViewModelFactory extends ViewModelFactoryImpl {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ViewModelFactory(Map creators) {
        super(creators);
    }
}
