/*
 * Binds one entity's fields onto the INSERT statement that Room compiles from createQuery: variant
 * 0 is for schools, 1 for section and any other value for filters. SchoolDao builds one instance
 * per table and calls insertAndReturnId on it inside a transaction. The parameter positions in
 * bind must follow the column order of the matching query, so adding or reordering a column means
 * changing both methods together.
 */
package app.database;

import com.branelor.db.BlackHatDb;

import app.cache.entity.FilterEntity;
import app.cache.entity.SchoolEntity;
import app.cache.entity.SectionEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

public final class RoomEntityInserter extends EntityInsertionAdapter {

    /**
     * Fixed at construction by SchoolDao: 0 means schools, 1 means section, and anything else
     * means filters. bind casts obj to the matching entity class, so passing another type throws
     * ClassCastException.
     */
    public final int variant;

    public RoomEntityInserter(BlackHatDb blackHatDb, int variant) {
        super(blackHatDb);
        this.variant = variant;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSqliteStatement, Object obj) {
        // Starts at 0 so a false isValsaLinEnabled is stored as 0.
        int valsaLin = 0;
        // Placeholders are 1-based, and each index below is the position of the column in
        // createQuery's list; for example, 7 is is_combined_feed_enabled.
        switch (this.variant) {
            case 0:
                SchoolEntity schoolEntity = (SchoolEntity) obj;
                supportSqliteStatement.bindLong(1, schoolEntity.getId());
                String str = schoolEntity.getName();
                // Null strings go through bindNull, so the column stores SQL NULL rather than a
                // text value.
                if (str == null) {
                    supportSqliteStatement.bindNull(2);
                } else {
                    supportSqliteStatement.bindString(2, str);
                }
                String str2 = schoolEntity.getOrgAlias();
                if (str2 == null) {
                    supportSqliteStatement.bindNull(3);
                } else {
                    supportSqliteStatement.bindString(3, str2);
                }
                String str3 = schoolEntity.getToken();
                if (str3 == null) {
                    supportSqliteStatement.bindNull(4);
                } else {
                    supportSqliteStatement.bindString(4, str3);
                }
                // Booleans are stored as integers, 1 for true and 0 for false, which is how
                // SchoolsQueryCallable reads them back (any non-zero value is true).
                supportSqliteStatement.bindLong(5, schoolEntity.getChecked() ? 1L : 0L);
                supportSqliteStatement.bindLong(6, schoolEntity.isHomeFeedEnabled() ? 1L : 0L);
                if (schoolEntity.isValsaLinEnabled()) {
                    valsaLin = 1;
                }
                supportSqliteStatement.bindLong(7, valsaLin);
                supportSqliteStatement.bindLong(8, schoolEntity.getPosition());
                String str4 = schoolEntity.getAppButtonText();
                if (str4 == null) {
                    supportSqliteStatement.bindNull(9);
                } else {
                    supportSqliteStatement.bindString(9, str4);
                }
                String str5 = schoolEntity.getAppToggleName();
                if (str5 == null) {
                    // Each case returns on its own, so control never falls through into the next
                    // variant's cast.
                    supportSqliteStatement.bindNull(10);
                    return;
                } else {
                    supportSqliteStatement.bindString(10, str5);
                    return;
                }
            case 1:
                SectionEntity sectionEntity = (SectionEntity) obj;
                supportSqliteStatement.bindLong(1, sectionEntity.getId());
                String str6 = sectionEntity.getName();
                if (str6 == null) {
                    supportSqliteStatement.bindNull(2);
                } else {
                    supportSqliteStatement.bindString(2, str6);
                }
                String str7 = sectionEntity.getIconName();
                if (str7 == null) {
                    supportSqliteStatement.bindNull(3);
                } else {
                    supportSqliteStatement.bindString(3, str7);
                }
                String str8 = sectionEntity.getLinks();
                if (str8 == null) {
                    supportSqliteStatement.bindNull(4);
                } else {
                    supportSqliteStatement.bindString(4, str8);
                }
                supportSqliteStatement.bindLong(5, sectionEntity.getType());
                String str9 = sectionEntity.getFeatures();
                if (str9 == null) {
                    supportSqliteStatement.bindNull(6);
                } else {
                    supportSqliteStatement.bindString(6, str9);
                }
                // schoolId ties the section to a row in schools, and it is the key that
                // SchoolDao.loadSections groups sections by.
                supportSqliteStatement.bindLong(7, sectionEntity.getSchoolId());
                supportSqliteStatement.bindLong(8, sectionEntity.getPosition());
                return;
            default:
                FilterEntity filterEntity = (FilterEntity) obj;
                supportSqliteStatement.bindLong(1, filterEntity.getId());
                String str10 = filterEntity.getName();
                if (str10 == null) {
                    supportSqliteStatement.bindNull(2);
                } else {
                    supportSqliteStatement.bindString(2, str10);
                }
                supportSqliteStatement.bindLong(3, filterEntity.getPosition());
                // sectionId is the key that SchoolDao.loadFilters uses to attach each filter to
                // its section.
                supportSqliteStatement.bindLong(4, filterEntity.getSectionId());
                return;
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // With INSERT OR REPLACE, a row whose id already exists is deleted and the new one
                // is inserted instead of the insert failing. Re-inserting the same school
                // therefore overwrites it.
                return "INSERT OR REPLACE INTO `schools` (`id`,`name`,`organization_alias`,`token`,`is_checked`,`is_home_feed_enabled`,`is_combined_feed_enabled`,`position`,`app_button_text`,`app_button_toggle_name`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `section` (`id`,`name`,`iconName`,`links`,`type`,`features`,`schoolId`,`position`) VALUES (?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `filters` (`id`,`name`,`position`,`sectionId`) VALUES (?,?,?,?)";
        }
    }
}
