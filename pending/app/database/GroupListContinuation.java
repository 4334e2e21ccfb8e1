/*
 * Carries the suspended state of BatchUtils.resolveAllDelays between resumptions. Its fields keep
 * the repository, the group collection and its iterator, the current item, the collected results
 * and a running long total. Each resumption stores the result, sets the top bit of state and calls
 * resolveAllDelays again with this object and a null second argument.
 */
package app.database;

import java.util.Collection;
import java.util.Iterator;

import app.batch2.BatchUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupListContinuation extends ContinuationImpl {
    public SchoolDaoContract outerRepository;
    public Collection groups;
    public Iterator iterator;
    public Object current;
    public Collection collected;
    public long total;
    public Object result;
    public int state;
    public final SchoolDaoContract repository;

    public GroupListContinuation(SchoolDaoContract repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return BatchUtils.resolveAllDelays(this.repository, null, this);
    }
}
