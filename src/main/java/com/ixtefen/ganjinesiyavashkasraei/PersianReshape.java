/*
 * Shapes Arabic-script text one letter at a time. Each char is looked up in FORMS. A letter takes
 * its medial or final form when the letter before it has an initial form. It takes its initial or
 * medial form when it has one and a table letter follows it. Any char not in the table, including
 * spaces, digits and the zero-width non-joiner, passes through unchanged and stops joining on both
 * sides. The output always has the same length as the input.
 */
package com.ixtefen.ganjinesiyavashkasraei;

/**
 * Replaces each Arabic or Persian letter by its presentation form (isolated, final, initial or
 * medial) after the letters that join it, for screens that do not shape the text themselves. It
 * joins letters and does not reorder them.
 */
public class PersianReshape {
    /**
     * One row a letter: the letter, then its isolated, final, initial and medial forms. A letter
     * that joins only on its right side has 0 for the last two, and breaks the chain after it.
     */
    private static final char[][] FORMS = {
            {'\u0622', '\uFE81', '\uFE82', 0, 0},
            {'\u0623', '\uFE83', '\uFE84', 0, 0},
            {'\u0624', '\uFE85', '\uFE86', 0, 0},
            {'\u0625', '\uFE87', '\uFE88', 0, 0},
            {'\u0626', '\uFE89', '\uFE8A', '\uFE8B', '\uFE8C'},
            {'\u0627', '\uFE8D', '\uFE8E', 0, 0},
            {'\u0628', '\uFE8F', '\uFE90', '\uFE91', '\uFE92'},
            {'\u0629', '\uFE93', '\uFE94', 0, 0},
            {'\u062A', '\uFE95', '\uFE96', '\uFE97', '\uFE98'},
            {'\u062B', '\uFE99', '\uFE9A', '\uFE9B', '\uFE9C'},
            {'\u062C', '\uFE9D', '\uFE9E', '\uFE9F', '\uFEA0'},
            {'\u062D', '\uFEA1', '\uFEA2', '\uFEA3', '\uFEA4'},
            {'\u062E', '\uFEA5', '\uFEA6', '\uFEA7', '\uFEA8'},
            {'\u062F', '\uFEA9', '\uFEAA', 0, 0},
            {'\u0630', '\uFEAB', '\uFEAC', 0, 0},
            {'\u0631', '\uFEAD', '\uFEAE', 0, 0},
            {'\u0632', '\uFEAF', '\uFEB0', 0, 0},
            {'\u0633', '\uFEB1', '\uFEB2', '\uFEB3', '\uFEB4'},
            {'\u0634', '\uFEB5', '\uFEB6', '\uFEB7', '\uFEB8'},
            {'\u0635', '\uFEB9', '\uFEBA', '\uFEBB', '\uFEBC'},
            {'\u0636', '\uFEBD', '\uFEBE', '\uFEBF', '\uFEC0'},
            {'\u0637', '\uFEC1', '\uFEC2', '\uFEC3', '\uFEC4'},
            {'\u0638', '\uFEC5', '\uFEC6', '\uFEC7', '\uFEC8'},
            {'\u0639', '\uFEC9', '\uFECA', '\uFECB', '\uFECC'},
            {'\u063A', '\uFECD', '\uFECE', '\uFECF', '\uFED0'},
            {'\u0641', '\uFED1', '\uFED2', '\uFED3', '\uFED4'},
            {'\u0642', '\uFED5', '\uFED6', '\uFED7', '\uFED8'},
            {'\u0643', '\uFED9', '\uFEDA', '\uFEDB', '\uFEDC'},
            {'\u0644', '\uFEDD', '\uFEDE', '\uFEDF', '\uFEE0'},
            {'\u0645', '\uFEE1', '\uFEE2', '\uFEE3', '\uFEE4'},
            {'\u0646', '\uFEE5', '\uFEE6', '\uFEE7', '\uFEE8'},
            {'\u0647', '\uFEE9', '\uFEEA', '\uFEEB', '\uFEEC'},
            {'\u0648', '\uFEED', '\uFEEE', 0, 0},
            {'\u0649', '\uFEEF', '\uFEF0', 0, 0},
            {'\u064A', '\uFEF1', '\uFEF2', '\uFEF3', '\uFEF4'},
            {'\u067E', '\uFB56', '\uFB57', '\uFB58', '\uFB59'},
            {'\u0686', '\uFB7A', '\uFB7B', '\uFB7C', '\uFB7D'},
            {'\u0698', '\uFB8A', '\uFB8B', 0, 0},
            {'\u06A9', '\uFB8E', '\uFB8F', '\uFB90', '\uFB91'},
            {'\u06AF', '\uFB92', '\uFB93', '\uFB94', '\uFB95'},
            {'\u06CC', '\uFBFC', '\uFBFD', '\uFBFE', '\uFBFF'},
    };

    /**
     * Every char is looked up once before the main loop, so each step can test the rows of both
     * its neighbours. An empty string gives an empty result.
     */
    public static String reshape(String text) {
        int length = text.length();
        char[][] rows = new char[length][];
        for (int i = 0; i < length; i++) {
            rows[i] = forms(text.charAt(i));
        }
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char[] forms = rows[i];
            if (forms == null) {
                out.append(text.charAt(i));
                continue;
            }
            // The previous letter joins forward only if it has an initial form, that is, column 3
            // is nonzero. After a letter that joins only on its right, such as alef, this letter
            // starts a new chain.
            boolean joinsBefore = i > 0 && rows[i - 1] != null && rows[i - 1][3] != 0;
            // This letter joins forward only if it has an initial form itself and the next char is
            // a table letter. Example: in "مرد", mim joins reh. Reh has no initial form, so it
            // cannot join dal, and dal stands isolated.
            boolean joinsAfter = forms[3] != 0 && i + 1 < length && rows[i + 1] != null;
            if (joinsBefore) {
                // A letter joined on both sides takes the medial form (column 4). A letter joined
                // on its right only takes the final form (column 2).
                out.append(joinsAfter ? forms[4] : forms[2]);
            } else {
                // A letter that starts a chain takes the initial form (column 3). A letter
                // standing alone takes the isolated form (column 1).
                out.append(joinsAfter ? forms[3] : forms[1]);
            }
        }
        return out.toString();
    }

    /**
     * Scans the table row by row. It returns the whole row so the caller can pick a form by
     * column, or null for any char that is not listed.
     */
    private static char[] forms(char letter) {
        for (char[] row : FORMS) {
            if (row[0] == letter) {
                return row;
            }
        }
        return null;
    }
}
