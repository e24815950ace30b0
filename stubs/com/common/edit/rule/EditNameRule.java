// Stand-in for com.common.edit.rule.EditNameRule of an outside common library (not in this project, not
// served): a rule that checks a name being edited; it is handed on as a Predicate.
package com.common.edit.rule;

import com.annimon.stream.function.Predicate;

public interface EditNameRule<T> extends Predicate<T> {
    boolean check(T name);

    @Override
    default boolean test(T name) {
        return check(name);
    }
}
