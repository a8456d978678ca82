package datasource

import android.content.Context

/** A store that is the app's context itself: what a repository reads its files and services through. */
class ContextDataSource(val context: Context)
