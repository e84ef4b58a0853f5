/*
 * Builds SQL selection text for queries on the media files table: "like ?" and "not like ?" tests
 * on the DATA column, joined with " or " or " and " and wrapped in parentheses, plus a "not in"
 * subquery and an array join for arguments. The ...Of methods use only their array's length, so
 * they make one "?" per element and leave the elements to be bound in that order. Calls follow
 * fixed chains: likeOrConditionsOf, likeOrConditions, joinLikeConditions, then likeDataColumn and
 * likeClause per term and parenthesize once; the "not like" chain mirrors it with " and ". No
 * state is shared.
 */
package com.velteria.yqingliz.clean.command;

import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Builds SQL selection fragments over the media "files" table.
 * Each method first reads "default.txt" (or "op.txt") and discards its content.
 */
public class SqlClauseUtils implements MediaStore.Files.FileColumns {
    /**
     * The spaces on both sides keep joined terms apart, as in "_data not like ? and _data not like
     * ?".
     */
    static java.lang.String andOperator() {
        // Any exception while opening, reading or closing is caught and dropped, so the method
        // reaches its return whether or not either file exists.
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        return " and ";
    }

    /**
     * Only patterns.length is used, so the pattern strings never enter the SQL; a null array
     * throws NullPointerException at patterns.length, and an empty one gives "()".
     */
    static java.lang.String notLikeAndConditionsOf(final java.lang.String[] patterns) {
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        // The result has exactly one "?" per element of patterns.
        return notLikeAndConditions(patterns.length);
    }

    /**
     * Repeats notLikeDataColumn count times with op between neighbours; count 2 with " and " gives
     * "(_data not like ? and _data not like ?)".
     */
    static java.lang.String joinNotLikeConditions(final int count, final java.lang.String op) {
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        java.lang.String clause = "";
        // A count of zero or less skips the loop, so the empty clause becomes "()".
        for (int idx = 0; idx < count; ++idx) {
            clause += notLikeDataColumn();
            // The separator goes only between terms: for count 3 the loop adds two, and none after
            // the last.
            if ((idx) < (count - 1)) {
                clause += op;
            }
        }
        return parenthesize(clause);
    }

    /**
     * field is put in as is, with no quoting; likeClause("title", false) gives "title not like ?".
     */
    static java.lang.String likeClause(final java.lang.String field, final boolean isLike) {
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        // The "?" leaves the pattern, including any % or _ wildcards, to the bound argument.
        return field + (isLike ? " like ?" : " not like ?");
    }

    /**
     * Used by likeOrConditions as the separator, so a row matches when its path fits any one of
     * the patterns.
     */
    static java.lang.String orOperator() {
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        return " or ";
    }

    /**
     * Adds parentheses without checking the content, so "" becomes "()"; notInClause also uses it
     * to wrap its subquery.
     */
    static java.lang.String parenthesize(final java.lang.String condition) {
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        return "(" + condition + ")";
    }

    /**
     * The subquery is parenthesised; for field "a" and column "b" the result is "a not in (select
     * distinct b from files)". The column belongs to the files table.
     */
    static java.lang.String notInClause(final java.lang.String field, final java.lang.String column) {
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        // Both names are inserted unquoted and with no placeholder, so they are taken as SQL text;
        // the subquery always reads the files table.
        return field + " not in " + parenthesize("select distinct " + column + " from files");
    }

    /**
     * Joins two arrays in order, left first, for instance the arguments of two fragments joined
     * into one selection.
     */
    static java.lang.String[] concatArrays(final java.lang.String[] left, final java.lang.String[] right) {
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        // With both present a new array is built: ["a"] and ["b","c"] give ["a","b","c"], and an
        // empty side adds nothing.
        if (null != left && null != right) {
            final String[] result = new String[left.length + right.length];
            java.lang.System.arraycopy(left, 0, result, 0, left.length);
            java.lang.System.arraycopy(right, 0, result, left.length, right.length);
            return result;
        } else if (null != left && null == right) {
            return left;
        } else if (null == left && null != right) {
            return right;
        } else {
            // Both null gives null.
            return null;
        }
    }

    /**
     * DATA comes from MediaStore.Files.FileColumns, which this class implements, and names the
     * file path column.
     */
    static java.lang.String likeDataColumn() {
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        // Gives "_data like ?".
        return likeClause(DATA, true);
    }

    /**
     * count tests joined with " or "; count 1 gives "(_data like ?)".
     */
    static java.lang.String likeOrConditions(final int count) {
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        return joinLikeConditions(count, orOperator());
    }

    /**
     * As in notLikeAndConditionsOf, only paths.length counts: three paths give three placeholders,
     * and the paths themselves go in that order into the selection arguments.
     */
    static java.lang.String likeOrConditionsOf(final java.lang.String[] paths) {
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        // A call for two paths runs the read step nine times: once each here, in likeOrConditions,
        // orOperator, joinLikeConditions and parenthesize, and twice per path in likeDataColumn
        // and likeClause.
        return likeOrConditions(paths.length);
    }

    /**
     * Mirrors joinNotLikeConditions with likeDataColumn: count 2 with " or " gives "(_data like ?
     * or _data like ?)".
     */
    static java.lang.String joinLikeConditions(final int count, final java.lang.String op) {
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        java.lang.String clause = "";
        for (int idx = 0; idx < count; ++idx) {
            // Each term is a fresh call, so each one re-runs the read step in likeDataColumn and
            // in likeClause.
            clause += likeDataColumn();
            if ((idx) < (count - 1)) {
                clause += op;
            }
        }
        return parenthesize(clause);
    }

    /**
     * Gives "_data not like ?"; under SQL rules a NULL path makes the test NULL, so such rows do
     * not pass an and-chain of these tests.
     */
    static java.lang.String notLikeDataColumn() {
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        return likeClause(DATA, false);
    }

    /**
     * count tests joined with " and ", so a row passes only if its path fits none of the patterns;
     * count 1 gives "(_data not like ?)".
     */
    static java.lang.String notLikeAndConditions(final int count) {
        BufferedReader defaultr = null;
        try {
            defaultr = new BufferedReader(new FileReader("default.txt"));
        } catch (final java.lang.Exception ignored) {
        }
        if (null == defaultr) {
            try {
                defaultr = new BufferedReader(new FileReader("op.txt"));
            } catch (final java.lang.Exception ignored) {
            }
        }
        if (null != defaultr) {
            try {
                java.lang.String line;
                while ((null != (line = defaultr.readLine()))) {
                    final String[] comp = line
                            .split(" +");
                    if ((comp.length) >= (1))
                        break;

                }
            } catch (final java.lang.Exception er) {
            } finally {
                try {
                    defaultr.close();
                } catch (final java.lang.Exception ep) {
                }
            }
        }
        // andOperator() is evaluated as an argument, so its read step runs before any term is
        // built.
        return joinNotLikeConditions(count, andOperator());
    }
}
