/*
 * Adapts a SchoolDao bulk insert into the one-argument function that SchoolDao.insertSchools and
 * insertSections pass to RoomDatabaseKt.withTransaction. Variant 0 hands the stored list to
 * SchoolDaoContract.DefaultImpls.insertSchools and any other value hands it to insertSections. In
 * both cases the argument it receives is passed on as the continuation.
 */
package app.database;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class LoadMapFunction implements Function1 {

    public final int variant;

    public final SchoolDao schoolDao;

    public final List items;

    public LoadMapFunction(SchoolDao schoolDao, List list, int variant) {
        this.variant = variant;
        this.schoolDao = schoolDao;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int variant = this.variant;
        List list = this.items;
        SchoolDao schoolDao = this.schoolDao;
        switch (variant) {
            case 0:
                Continuation continuation = (Continuation) p0;
                schoolDao.getClass();
                return SchoolDaoContract.DefaultImpls.insertSchools(schoolDao, list, continuation);
            default:
                Continuation continuation2 = (Continuation) p0;
                schoolDao.getClass();
                return SchoolDaoContract.DefaultImpls.insertSections(schoolDao, list, continuation2);
        }
    }
}
