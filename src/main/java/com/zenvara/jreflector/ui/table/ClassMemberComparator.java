package com.zenvara.jreflector.ui.table;

import java.lang.reflect.Member;
import java.util.Comparator;

/**
 * Class member comparator used to order class members.
 * Members are ordered by access (public, protected, package-private, private),
 * with synthetic members placed after all non-synthetic ones, and then by name.
 */
class ClassMemberComparator implements Comparator<Member> {

    public static final ClassMemberComparator INSTANCE = new ClassMemberComparator();

    /**
     * The index is the public, private and protected bits. Ranks run public 0, protected 1,
     * package 2, private 3, and -1 for impossible combinations.
     */
    private static final int[] MODIFIER_RANKS = {2, 0, 3, -1, 1, -1, -1, -1};

    @Override public int compare(Member member1, Member member2) {
        int m1 = getModifierRank(member1);
        int m2 = getModifierRank(member2);

        // Ranks stay within -1..11, so the difference cannot overflow.
        int mcmp = m1 - m2;
        return (mcmp != 0) ? mcmp : member1.getName().compareTo(member2.getName());
    }

    // The low three modifier bits are public, private and protected
    private int getModifierRank(Member member) {
        // A private synthetic member ranks 3+8=11, after every non-synthetic one (at most 3).
        return MODIFIER_RANKS[member.getModifiers() & 7] + (member.isSynthetic() ? 8 : 0);
    }
}
