/*
 * Holds the suspended state of BatchUtils.resolveNestedDelays. It has the same fields as the
 * single-level continuation, plus an inner item and a filtered collection. Each resumption records
 * the result, sets the top bit of state, then re-enters resolveNestedDelays with this object and a
 * null second argument.
 */
package app.database;

import java.util.Collection;
import java.util.Iterator;

import app.batch2.BatchUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupListContinuationTwo extends ContinuationImpl {
    public SchoolDaoContract outerRepository;
    public Collection groups;
    public Iterator iterator;
    public Object current;
    public Object item;
    public Collection filtered;
    public Collection collected;
    public long total;
    public Object result;
    public int state;
    public final SchoolDaoContract repository;

    public GroupListContinuationTwo(SchoolDaoContract repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return BatchUtils.resolveNestedDelays(this.repository, null, this);
    }
}
