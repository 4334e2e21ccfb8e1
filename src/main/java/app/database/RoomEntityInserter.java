package app.database;

import com.branelor.db.BlackHatDb;

import app.cache.entity.FilterEntity;
import app.cache.entity.SchoolEntity;
import app.cache.entity.SectionEntity;
import app.database2.SupportSqliteStatement;

import persistence.InsertionAdapter;

/**
 * Binds entities into INSERT OR REPLACE statements: variant 0 for schools, 1 for sections, and any
 * other value for filters. Bind indexes must follow the column order in o().
 */
public final class RoomEntityInserter extends InsertionAdapter {

    public final int variant;

    public RoomEntityInserter(BlackHatDb blackHatDb, int variant) {
        super(blackHatDb, 1);
        this.variant = variant;
    }

    @Override // persistence.InsertionAdapter
    public final void bind(SupportSqliteStatement supportSqliteStatement, Object obj) {
        // Starts at 0 so a false isValsaLinEnabled is stored as 0.
        int valsaLin = 0;
        switch (this.variant) {
            case 0:
                SchoolEntity schoolEntity = (SchoolEntity) obj;
                supportSqliteStatement.bindLong(1, schoolEntity.schoolId);
                String str = schoolEntity.name;
                if (str == null) {
                    supportSqliteStatement.bindNull(2);
                } else {
                    supportSqliteStatement.bindString(2, str);
                }
                String str2 = schoolEntity.orgAlias;
                if (str2 == null) {
                    supportSqliteStatement.bindNull(3);
                } else {
                    supportSqliteStatement.bindString(3, str2);
                }
                String str3 = schoolEntity.token;
                if (str3 == null) {
                    supportSqliteStatement.bindNull(4);
                } else {
                    supportSqliteStatement.bindString(4, str3);
                }
                // Booleans are stored as 1 or 0, the same rule the query reads back with != 0.
                supportSqliteStatement.bindLong(5, schoolEntity.checked ? 1L : 0L);
                supportSqliteStatement.bindLong(6, schoolEntity.isHomeFeedEnabled ? 1L : 0L);
                if (schoolEntity.isValsaLinEnabled) {
                    valsaLin = 1;
                }
                supportSqliteStatement.bindLong(7, valsaLin);
                supportSqliteStatement.bindLong(8, schoolEntity.position);
                String str4 = schoolEntity.appButtonText;
                if (str4 == null) {
                    supportSqliteStatement.bindNull(9);
                } else {
                    supportSqliteStatement.bindString(9, str4);
                }
                String str5 = schoolEntity.appToggleName;
                if (str5 == null) {
                    supportSqliteStatement.bindNull(10);
                    return;
                } else {
                    supportSqliteStatement.bindString(10, str5);
                    return;
                }
            case 1:
                SectionEntity sectionEntity = (SectionEntity) obj;
                supportSqliteStatement.bindLong(1, sectionEntity.sectionId);
                String str6 = sectionEntity.name;
                if (str6 == null) {
                    supportSqliteStatement.bindNull(2);
                } else {
                    supportSqliteStatement.bindString(2, str6);
                }
                String str7 = sectionEntity.iconName;
                if (str7 == null) {
                    supportSqliteStatement.bindNull(3);
                } else {
                    supportSqliteStatement.bindString(3, str7);
                }
                String str8 = sectionEntity.links;
                if (str8 == null) {
                    supportSqliteStatement.bindNull(4);
                } else {
                    supportSqliteStatement.bindString(4, str8);
                }
                supportSqliteStatement.bindLong(5, sectionEntity.type);
                String str9 = sectionEntity.features;
                if (str9 == null) {
                    supportSqliteStatement.bindNull(6);
                } else {
                    supportSqliteStatement.bindString(6, str9);
                }
                supportSqliteStatement.bindLong(7, sectionEntity.schoolId);
                supportSqliteStatement.bindLong(8, sectionEntity.position);
                return;
            default:
                FilterEntity filterEntity = (FilterEntity) obj;
                supportSqliteStatement.bindLong(1, filterEntity.filterId);
                String str10 = filterEntity.filterName;
                if (str10 == null) {
                    supportSqliteStatement.bindNull(2);
                } else {
                    supportSqliteStatement.bindString(2, str10);
                }
                supportSqliteStatement.bindLong(3, filterEntity.position);
                supportSqliteStatement.bindLong(4, filterEntity.sectionId);
                return;
        }
    }

    /**
     * Rows with an existing id are replaced, so inserting again overwrites them rather than
     * failing.
     */
    @Override // androidx.appcompat.view.menu.e_2
    public final String o() {
        switch (this.variant) {
            case 0:
                return "INSERT OR REPLACE INTO `schools` (`id`,`name`,`organization_alias`,`token`,`is_checked`,`is_home_feed_enabled`,`is_combined_feed_enabled`,`position`,`app_button_text`,`app_button_toggle_name`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `section` (`id`,`name`,`iconName`,`links`,`type`,`features`,`schoolId`,`position`) VALUES (?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `filters` (`id`,`name`,`position`,`sectionId`) VALUES (?,?,?,?)";
        }
    }
}
