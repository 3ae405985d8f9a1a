/*
 * Creates one shared instance on first request, using double-checked locking.
 */
package app.di

/**
 * Process-wide local repository handed to [DIProvider]; every caller gets the same instance.
 */
class LocalRepository private constructor() {

    companion object {
        @Volatile
        private var instance: LocalRepository? = null

        fun getInstance(): LocalRepository =
            instance ?: synchronized(this) {
                instance ?: LocalRepository().also { instance = it }
            }
    }
}
