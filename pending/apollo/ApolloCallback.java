/*
 * Abstract receiver of an operation's outcome: either a QuestionMatch response or an
 * ApolloException.
 */
package apollo;

import operations.QuestionMatch;

import com.apollographql.apollo.exception.ApolloException;

public abstract class ApolloCallback {
    public abstract void onFailure(ApolloException e);

    public abstract void onResponse(QuestionMatch response);
}
