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
        var INSTANCE: LocalDataBaseProvider? = null

        fun getAppDataBase(context: Context): LocalDataBaseProvider? {
            if (INSTANCE == null) {
                synchronized(LocalDataBaseProvider::class) {
                    // Changing the version without a migration drops and recreates the tables,
                    // losing stored apps.
                    INSTANCE = Room.databaseBuilder(context,LocalDataBaseProvider::class.java,"ralretia_db")
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
            return INSTANCE
        }

        fun destroyDataBase() {
            // Only the reference is cleared; the next getAppDataBase call builds a new instance.
            INSTANCE = null
        }
    }
}
