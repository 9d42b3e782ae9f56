/*
 * Source-only annotation grouping three integer constants used as poster type values.
 */
package com.briratro.houselibrary

@Retention(AnnotationRetention.SOURCE)
annotation class PosterType {
    companion object{
        const val OFFICIAL = 1
        const val HISTORY = 2
        const val OTHER = 3
    }
}
