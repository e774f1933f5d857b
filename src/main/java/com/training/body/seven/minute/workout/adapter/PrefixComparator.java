/*
 * Orders WorkoutSession entries so titles that start with the search text come before titles that
 * only contain it; FilterableEntryAdapter passes in its lower-cased query. Two titles on the same
 * side compare equal, leaving their order to the sort.
 */
package com.training.body.seven.minute.workout.adapter;

import com.training.body.seven.minute.workout.model.WorkoutSession;

import java.util.Comparator;

class PrefixComparator implements Comparator {
    private String prefix;
    final FilterableEntryAdapter adapter;

    public PrefixComparator(final FilterableEntryAdapter adapter, String query) {
        this.adapter = adapter;
        prefix = query;
    }

    // titles starting with the query come first
    public int compareByPrefix(WorkoutSession left, WorkoutSession right) {
        boolean leftMatches = left.getTitle().toLowerCase().indexOf(prefix) == 0;
        boolean rightMatches = right.getTitle().toLowerCase().indexOf(prefix) == 0;
        if (leftMatches == rightMatches) {
            return 0;
        }
        return rightMatches ? 1 : -1;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByPrefix((WorkoutSession) lhs, (WorkoutSession) rhs);
    }
}
