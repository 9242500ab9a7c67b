/*
 * Room database backing six tables: profiles, and five tables (effects, vibration, flashlights,
 * music and records) that each hold an id and an unlock flag. createOpenHelper wires an
 * OpenHelperDelegate into RoomOpenHelper, which creates the tables for a new file and checks the
 * stored schema against the expected columns for an existing one. Once the database is open, the
 * delegate publishes the connection, starts invalidation tracking and notifies the registered
 * callbacks. Each DAO getter builds its implementation at most once per database instance, using
 * double-checked locking on a volatile field. The invalidation tracker watches all six tables by
 * name.
 */
package com.solmetix.findphone.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import flashlight.FlashlightDao;
import flashlight.FlashlightDaoImpl;
import music.MusicDao;
import music.MusicDaoImpl;
import profile.ProfileDao;
import profile.ProfileDaoImpl;
import records.RecordDao;
import records.RecordDaoImpl;
import sound.EffectDao;
import sound.EffectDaoImpl;
import vibration.VibrationDao;
import vibration.VibrationDaoImpl;

public final class WhistleDatabase_Impl extends WhistleDatabase {
    /**
     * Each DAO field starts null and is set at most once by its getter. Because the field is
     * volatile, the unlocked first read in a getter sees either null or a fully constructed DAO.
     */
    private volatile VibrationDao vibrationDao;
    private volatile EffectDao effectDao;
    private volatile ProfileDao profileDao;


    private volatile FlashlightDao flashlightDao;
    private volatile RecordDao recordDao;
    private volatile MusicDao musicDao;


    /**
     * Receives RoomOpenHelper's create, open, migrate and validate calls. createOpenHelper builds
     * it with schema version 1.
     */
    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            // IF NOT EXISTS makes this safe to rerun. The column names, types and NOT NULL flags
            // must match onValidateSchema exactly. musicStartValue and musicEndValue are the only
            // nullable profile columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `current` INTEGER NOT NULL, `flash` INTEGER NOT NULL, `flashId` INTEGER NOT NULL, `vibration` INTEGER NOT NULL, `vibrationId` INTEGER NOT NULL, `powersave` INTEGER NOT NULL, `soundId` INTEGER NOT NULL, `musicId` INTEGER NOT NULL, `musicStartValue` INTEGER, `musicEndValue` INTEGER, `recordId` INTEGER NOT NULL, `autoChangeVolume` INTEGER NOT NULL, `volumeValue` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `effects` (`id` INTEGER NOT NULL, `unlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `vibration` (`id` INTEGER NOT NULL, `unlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `flashlights` (`id` INTEGER NOT NULL, `unlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `music` (`id` INTEGER NOT NULL, `unlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `records` (`id` INTEGER NOT NULL, `isUnlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // The identity hash written here must stay equal to the first hash passed to
            // RoomOpenHelper in createOpenHelper; otherwise later opens fail Room's identity
            // check.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '173c1fdd939f2adfe7747c58278e24e8')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            // Drops the six data tables and leaves room_master_table in place. A following
            // createAllTables then rebuilds everything and rewrites the hash row.
            db.execSQL("DROP TABLE IF EXISTS `profiles`");
            db.execSQL("DROP TABLE IF EXISTS `effects`");
            db.execSQL("DROP TABLE IF EXISTS `vibration`");
            db.execSQL("DROP TABLE IF EXISTS `flashlights`");
            db.execSQL("DROP TABLE IF EXISTS `music`");
            db.execSQL("DROP TABLE IF EXISTS `records`");
            // mCallbacks holds the RoomDatabase.Callback instances registered on the builder. Each
            // one is told that its data was wiped, in registration order.
            if (mCallbacks != null) {
                int size = mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    mCallbacks.get(i).onDestructiveMigration(db);
                }
            }
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            // Runs after createAllTables for a new database, so callbacks can insert starting rows
            // into tables that already exist.
            if (mCallbacks != null) {
                int size = mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    mCallbacks.get(i).onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // The order matters: publish the connection first, then set up invalidation tracking
            // on it, then notify callbacks, so that callbacks run against a fully prepared
            // instance.
            WhistleDatabase_Impl.this.mDatabase = db;
            WhistleDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
                int size = mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    mCallbacks.get(i).onOpen(db);
                }
            }
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // RoomOpenHelper calls this before running migration steps, and onPostMigrate after
            // them, which does nothing here.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Each table is checked the same way: build the expected TableInfo, read the actual
            // one with TableInfo.read, and compare. The first mismatch returns a failure, and
            // later tables are not checked. For example, if the on-disk profiles table lacks
            // volumeValue, the result names ProfileEntity and prints both descriptions, and
            // effects through records are never read. In each Column, true/false is NOT NULL and
            // the number after it is the primary-key position, 1 for id and 0 otherwise.
            HashMap<String, TableInfo.Column> columnsProfiles = new HashMap<String, TableInfo.Column>(15);
            columnsProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            columnsProfiles.put("current", new TableInfo.Column("current", "INTEGER", true, 0, null, 1));
            columnsProfiles.put("flash", new TableInfo.Column("flash", "INTEGER", true, 0, null, 1));
            columnsProfiles.put("flashId", new TableInfo.Column("flashId", "INTEGER", true, 0, null, 1));
            columnsProfiles.put("vibration", new TableInfo.Column("vibration", "INTEGER", true, 0, null, 1));
            columnsProfiles.put("vibrationId", new TableInfo.Column("vibrationId", "INTEGER", true, 0, null, 1));
            columnsProfiles.put("powersave", new TableInfo.Column("powersave", "INTEGER", true, 0, null, 1));
            columnsProfiles.put("soundId", new TableInfo.Column("soundId", "INTEGER", true, 0, null, 1));
            columnsProfiles.put("musicId", new TableInfo.Column("musicId", "INTEGER", true, 0, null, 1));
            // Nullable columns, matching the missing NOT NULL in createAllTables. Changing only
            // one side makes validation fail on every open.
            columnsProfiles.put("musicStartValue", new TableInfo.Column("musicStartValue", "INTEGER", false, 0, null, 1));
            columnsProfiles.put("musicEndValue", new TableInfo.Column("musicEndValue", "INTEGER", false, 0, null, 1));
            columnsProfiles.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 0, null, 1));
            columnsProfiles.put("autoChangeVolume", new TableInfo.Column("autoChangeVolume", "INTEGER", true, 0, null, 1));
            columnsProfiles.put("volumeValue", new TableInfo.Column("volumeValue", "INTEGER", true, 0, null, 1));
            // The expected foreign-key and index sets are empty, so a table on disk that has an
            // index or foreign key will not compare equal.
            HashSet<TableInfo.ForeignKey> foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
            HashSet<TableInfo.Index> indicesProfiles = new HashSet<TableInfo.Index>(0);
            TableInfo infoProfiles = new TableInfo("profiles", columnsProfiles, foreignKeysProfiles, indicesProfiles);
            TableInfo existingProfiles = TableInfo.read(db, "profiles");
            if (!infoProfiles.equals(existingProfiles)) {
                return new RoomOpenHelper.ValidationResult(false, "profiles(com.solmetix.findphone.data.db.profile.ProfileEntity).\n Expected:\n" + infoProfiles + "\n Found:\n" + existingProfiles);
            }
            // The same pattern as profiles, with only id as the primary key and a non-null
            // unlocked flag.
            HashMap<String, TableInfo.Column> columnsEffects = new HashMap<String, TableInfo.Column>(2);
            columnsEffects.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columnsEffects.put("unlocked", new TableInfo.Column("unlocked", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysEffects = new HashSet<TableInfo.ForeignKey>(0);
            HashSet<TableInfo.Index> indicesEffects = new HashSet<TableInfo.Index>(0);
            TableInfo infoEffects = new TableInfo("effects", columnsEffects, foreignKeysEffects, indicesEffects);
            TableInfo existingEffects = TableInfo.read(db, "effects");
            if (!infoEffects.equals(existingEffects)) {
                return new RoomOpenHelper.ValidationResult(false, "effects(com.solmetix.findphone.data.db.sound.SoundEntity).\n Expected:\n" + infoEffects + "\n Found:\n" + existingEffects);
            }
            HashMap<String, TableInfo.Column> columnsVibration = new HashMap<String, TableInfo.Column>(2);
            columnsVibration.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columnsVibration.put("unlocked", new TableInfo.Column("unlocked", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysVibration = new HashSet<TableInfo.ForeignKey>(0);
            HashSet<TableInfo.Index> indicesVibration = new HashSet<TableInfo.Index>(0);
            TableInfo infoVibration = new TableInfo("vibration", columnsVibration, foreignKeysVibration, indicesVibration);
            TableInfo existingVibration = TableInfo.read(db, "vibration");
            if (!infoVibration.equals(existingVibration)) {
                return new RoomOpenHelper.ValidationResult(false, "vibration(com.solmetix.findphone.data.db.vibration.VibrationEntity).\n Expected:\n" + infoVibration + "\n Found:\n" + existingVibration);
            }

            HashMap<String, TableInfo.Column> columnsFlashlights = new HashMap<String, TableInfo.Column>(2);
            columnsFlashlights.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columnsFlashlights.put("unlocked", new TableInfo.Column("unlocked", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysFlashlights = new HashSet<TableInfo.ForeignKey>(0);
            HashSet<TableInfo.Index> indicesFlashlights = new HashSet<TableInfo.Index>(0);
            TableInfo infoFlashlights = new TableInfo("flashlights", columnsFlashlights, foreignKeysFlashlights, indicesFlashlights);
            TableInfo existingFlashlights = TableInfo.read(db, "flashlights");
            if (!infoFlashlights.equals(existingFlashlights)) {
                return new RoomOpenHelper.ValidationResult(false, "flashlights(com.solmetix.findphone.data.db.flashlight.FlashlightEntity).\n Expected:\n" + infoFlashlights + "\n Found:\n" + existingFlashlights);
            }

            HashMap<String, TableInfo.Column> columnsMusic = new HashMap<String, TableInfo.Column>(2);
            columnsMusic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columnsMusic.put("unlocked", new TableInfo.Column("unlocked", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysMusic = new HashSet<TableInfo.ForeignKey>(0);
            HashSet<TableInfo.Index> indicesMusic = new HashSet<TableInfo.Index>(0);
            TableInfo infoMusic = new TableInfo("music", columnsMusic, foreignKeysMusic, indicesMusic);
            TableInfo existingMusic = TableInfo.read(db, "music");
            if (!infoMusic.equals(existingMusic)) {
                return new RoomOpenHelper.ValidationResult(false, "music(com.solmetix.findphone.data.db.music.MusicEntity).\n Expected:\n" + infoMusic + "\n Found:\n" + existingMusic);
            }

            HashMap<String, TableInfo.Column> columnsRecords = new HashMap<String, TableInfo.Column>(2);
            columnsRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            // This table names its flag isUnlocked rather than unlocked, unlike the other four, so
            // copying another table's block here would fail validation.
            columnsRecords.put("isUnlocked", new TableInfo.Column("isUnlocked", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysRecords = new HashSet<TableInfo.ForeignKey>(0);
            HashSet<TableInfo.Index> indicesRecords = new HashSet<TableInfo.Index>(0);
            TableInfo infoRecords = new TableInfo("records", columnsRecords, foreignKeysRecords, indicesRecords);
            TableInfo existingRecords = TableInfo.read(db, "records");
            if (!infoRecords.equals(existingRecords)) {
                return new RoomOpenHelper.ValidationResult(false, "records(com.solmetix.findphone.data.db.records.RecordEntity).\n Expected:\n" + infoRecords + "\n Found:\n" + existingRecords);
            }
            // All six tables matched their expected shape.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1, together with the identity hash that createAllTables writes into
        // room_master_table, ties this helper to the current schema. Changing the tables without
        // changing these leads to validation or identity failures.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(1), "173c1fdd939f2adfe7747c58278e24e8", "ff9b3dd1f2e1a6f3b49884afa7ec8639");
        // The platform helper gets the app context and the configured file name, and passes its
        // lifecycle events to openHelper, which forwards them to the delegate.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow or view tables, so only these six table
        // names are observed for changes.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "profiles", "effects", "vibration", "flashlights", "music", "records");
    }



    @Override
    public EffectDao getEffectDao() {
        // The fast path skips locking once the DAO exists. The first call sees null and enters the
        // lock, and the check inside it means two racing threads still create a single
        // EffectDaoImpl.
        if (this.effectDao != null) {
            return this.effectDao;
        }
        synchronized (this) {
            if (this.effectDao == null) {
                this.effectDao = new EffectDaoImpl(this);
            }
            return this.effectDao;
        }
    }

    @Override
    public FlashlightDao getFlashlightDao() {
        // Same double-checked pattern: create FlashlightDaoImpl once under the instance lock, and
        // return the cached one afterwards.
        if (this.flashlightDao != null) {
            return this.flashlightDao;
        }
        synchronized (this) {
            if (this.flashlightDao == null) {
                this.flashlightDao = new FlashlightDaoImpl(this);
            }
            return this.flashlightDao;
        }
    }

    @Override
    public RecordDao getRecordDao() {
        // Same double-checked pattern for RecordDaoImpl.
        if (this.recordDao != null) {
            return this.recordDao;
        }
        synchronized (this) {
            if (this.recordDao == null) {
                this.recordDao = new RecordDaoImpl(this);
            }
            return this.recordDao;
        }
    }

    @Override
    public MusicDao getMusicDao() {
        // Same double-checked pattern for MusicDaoImpl.
        if (this.musicDao != null) {
            return this.musicDao;
        }
        synchronized (this) {
            if (this.musicDao == null) {
                this.musicDao = new MusicDaoImpl(this);
            }
            return this.musicDao;
        }
    }

    @Override
    public
    ProfileDao getProfileDao() {
        // Same double-checked pattern for ProfileDaoImpl.
        if (this.profileDao != null) {
            return this.profileDao;
        }
        synchronized (this) {
            if (this.profileDao == null) {
                this.profileDao = new ProfileDaoImpl(this);
            }
            return this.profileDao;
        }
    }


    @Override
    public VibrationDao getVibrationDao() {
        // Same double-checked pattern for VibrationDaoImpl. The final return reads the same
        // volatile field without the this qualifier.
        if (this.vibrationDao != null) {
            return this.vibrationDao;
        }
        synchronized (this) {
            if (this.vibrationDao == null) {
                this.vibrationDao = new VibrationDaoImpl(this);
            }
            return vibrationDao;
        }
    }



    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Returns an empty list, so no automatic migrations exist between schema versions.
        return Arrays.asList(new Migration[0]);
    }



    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
       // Maps each of the six DAO interfaces to the converter classes its implementation reports,
       // so those converters can be matched against the ones supplied to the builder.
       HashMap hashMap = new HashMap();
       hashMap.put(ProfileDao.class, ProfileDaoImpl.getRequiredConverters());
       hashMap.put(EffectDao.class, EffectDaoImpl.getRequiredConverters());
       hashMap.put(VibrationDao.class, VibrationDaoImpl.getRequiredConverters());
       hashMap.put(FlashlightDao.class, FlashlightDaoImpl.getRequiredConverters());
       hashMap.put(MusicDao.class, MusicDaoImpl.getRequiredConverters());
       hashMap.put(RecordDao.class, RecordDaoImpl.getRequiredConverters());
        return hashMap;
    }


    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, matching the empty list from getAutoMigrations, so no auto-migration spec classes
        // need to be provided.
        return new HashSet<>();
    }
}
