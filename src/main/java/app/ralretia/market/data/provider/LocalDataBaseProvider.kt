/*
 * Defines the Room database for search and application history and hands out one shared instance
 * of it. getAppDataBase creates the instance lazily under a class-level lock and returns the same
 * object afterwards, and destroyDataBase closes it under the same lock. Callers reach the tables
 * through the DAO returned by localDataBaseRepository.
 */
package app.ralretia.market.data.provider

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.ralretia.market.data.databseDao.LocalDataBaseDAO
import app.ralretia.market.data.entities.ApplicationHistory
import app.ralretia.market.data.entities.SearchHistory
import app.ralretia.market.utils.RoomDateConverter

@Database(entities = [SearchHistory::class, ApplicationHistory::class], version = 2 , exportSchema = false)
@TypeConverters(RoomDateConverter::class)
abstract class LocalDataBaseProvider : RoomDatabase(){

    abstract fun localDataBaseRepository(): LocalDataBaseDAO

    companion object {
        @Volatile
        var INSTANCE: LocalDataBaseProvider? = null

        fun getAppDataBase(context: Context): LocalDataBaseProvider? {
            // The unlocked check skips locking once the instance exists. The second check inside
            // the lock stops two threads that both saw null from each building a database.
            // @Volatile makes the stored reference visible to all threads.
            if (INSTANCE == null) {
                synchronized(LocalDataBaseProvider::class) {
                    if (INSTANCE == null) {
                        // fallbackToDestructiveMigration means a version bump with no migration,
                        // such as going from 1 to 2, drops and recreates the tables, so stored
                        // history is lost.
                        INSTANCE = Room.databaseBuilder(context,LocalDataBaseProvider::class.java,"ralretia_db")
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return INSTANCE
        }

        fun destroyDataBase() {
            // The instance is closed and the reference cleared; the next getAppDataBase call builds a new instance.
            synchronized(LocalDataBaseProvider::class) {
                INSTANCE?.close()
                INSTANCE = null
            }
        }
    }
}
