/*
 * Models a polynomial as a list of PolyTerm coefficients whose index is the power of x. Each
 * coefficient is either a plain number or symbolic text made of "(number,label)" tokens. multiply
 * turns a symbolic polynomial times a numeric one into symbolic products, add merges token texts
 * power by power, and assignValues later replaces labels with solved numbers. toCoefficients
 * converts back to a numeric app.math.Polynomial only when nothing symbolic is left. add changes
 * the PolyTerm objects of its operands instead of building new ones.
 */
package zalrario;

import android.util.Log;

import java.util.ArrayList;

// this class is used to handle variables and number
// Objective : multiple two polynomial with variables.
//
// p1  =  a+b*x+c*x^2
//
// Output ==>  [(4,A) (3,B) (1.2,C)   (1.24,X) (3.5,Y) (9,Z)...]

public class Polynomial {
    final String logTag = "EECAL";
    /**
     * Index i holds the coefficient of x^i.
     */
    ArrayList terms = new ArrayList();


    public Polynomial() {

    }

    public Polynomial(PolyTerm[] terms1) {
        for (int i = 0; i < terms1.length; i++) {
            terms.add(terms1[i]);
        }
    }

    /**
     * Every coefficient becomes a numeric PolyTerm in the same index order.
     */
    public Polynomial(app.math.Polynomial pc) {
        double[] arr_coef = pc.getCoefficients();
        for (int i = 0; i < arr_coef.length; i++) {
            double d = arr_coef[i];
            terms.add(new PolyTerm(d));
        }
    }

    public Polynomial addTerm(PolyTerm term) {
        terms.add(term);
        return this;
    }

    // r(x) = p1(x)+p2(x)
    public Polynomial add(Polynomial p2) {

        Log.d(logTag, "p1=" + this.toDisplayString("x", 2));
        Log.d(logTag, "p2=" + p2.toDisplayString("x", 2));

        // Only a strictly higher degree keeps this as the result; equal degrees fall to the else
        // branch, which merges into and returns p2.
        if (this.getDegree() > p2.getDegree()) {

            /*
             * e.g.  p1(x)
             *      +p2(x)
             * ---------------
             */
            for (int i = 0; i < this.terms.size(); i++) {
                if (i < p2.terms.size()) {
                    PolyTerm pt1 = (PolyTerm) this.terms.get(i);
                    PolyTerm pt2 = (PolyTerm) p2.terms.get(i);

                    pt1.appendTerm(pt2);
                    this.terms.set(i, pt1);

                }
            }
            return this;
        } else {
            for (int i = 0; i < p2.terms.size(); i++) {
                if (i < this.terms.size()) {
                    PolyTerm pt1 = (PolyTerm) this.terms.get(i);
                    PolyTerm pt2 = (PolyTerm) p2.terms.get(i);

                    pt2.appendTerm(pt1);
                    p2.terms.set(i, pt2);

                }
            }
            return p2;

        }
    }

    public ArrayList getTerms() {
        return terms;
    }

    // output like Ax^3 + Bx^2 + Cx + D
    public String toDisplayString(String var, int iDecimalPlace) {
        int index_first = terms.size() - 1;
        StringBuilder sb = new StringBuilder();
        for (int iPower = index_first; iPower >= 0; iPower--) {
            PolyTerm pt = (PolyTerm) terms.get(iPower);
            String term_text = pt.toDisplayString(iDecimalPlace);

            if (iPower != index_first) {
                // not first, put plus sign
                sb.append(" + ");
            }
            sb.append(term_text + " ");
            if (iPower != 0) {
                sb.append(var);
                if (iPower > 1) {
                    sb.append("^");
                    sb.append(iPower);
                }
            }

        }
        return sb.toString();
    }


    // output with powers as x^2, or as x<sup>2</sup> when bOutputPowerSign is false
    public String toHtmlString(String var, int iDecimalPlace, boolean bOutputPowerSign) {
        int index_first = terms.size() - 1;
        StringBuilder sb = new StringBuilder();
        for (int iPower = index_first; iPower >= 0; iPower--) {
            PolyTerm pt = (PolyTerm) terms.get(iPower);
            String term_text = pt.toDisplayString(iDecimalPlace);
            // Negative terms print their own minus sign, so no " + " is placed before them.
            if (pt.isNegative() == false) {
                // positive term put plus sign (not first)

                if (iPower != index_first) {
                    sb.append(" + ");
                }
                if (pt.numeric) {
                    // a coefficient of 1 is omitted, e.g. x^2+1
                    if (pt.isValueRounded(1, 2) == false) {
                        sb.append(term_text + " ");
                    } else {
                        // A coefficient of 1 is still printed when it is the constant term or the
                        // only term, where dropping it would leave nothing.
                        if (terms.size() == 1 || iPower == 0) {
                            sb.append(term_text);
                        }

                    }
                } else {
                    sb.append(pt.toDisplayString(iDecimalPlace) + " ");
                }

            } else {
                // negative term should not put plus sign

                if (pt.numeric) {
                    if (pt.isValueRounded(-1, 2) == false) {
                        sb.append(term_text + " ");
                    } else {
                        if (terms.size() == 1) {
                            sb.append(term_text + " ");
                        } else {
                            // A -1 before x shows only "-"; the constant keeps it.
                            if (iPower != 0) {
                                sb.append("-");
                            } else {
                                sb.append(term_text + " ");
                            }
                        }

                    }
                } else {
                    sb.append(pt.toDisplayString(iDecimalPlace) + " ");

                }
            }

            // The variable is attached for every power of 1 or more, even when its coefficient
            // text was omitted above.
            if (iPower >= 1) {
                sb.append(var);
                if (iPower > 1) {
                    if (bOutputPowerSign) {
                        sb.append("^" + iPower);
                    } else {
                        sb.append("<sup>" + iPower + "</sup>");
                    }
                }
            }

        }
        return sb.toString();
    }

    /**
     * Returns null as soon as any coefficient is symbolic; otherwise the values are passed in
     * power order.
     */
    public app.math.Polynomial toCoefficients() {

        double[] buf = new double[terms.size()];
        boolean bAllNumeric = true;
        for (int i = 0; i < terms.size(); i++) {
            PolyTerm pt = (PolyTerm) terms.get(i);
            if (pt.numeric == false) {
                bAllNumeric = false;
            }
            buf[i] = pt.value;
        }
        if (bAllNumeric) {
            app.math.Polynomial pc = new app.math.Polynomial(buf);
            return pc;
        } else {
            return null;
        }

    }

    // r(x) = p1(x) * p2(x)
    public Polynomial multiply(Polynomial p2) {

        // Labels come from this polynomial's text and numbers from p2's values, so the receiver is
        // the symbolic side and p2 the numeric side.
        Log.d(logTag, "p1=" + this.toDisplayString("x", 2));
        Log.d(logTag, "p2=" + p2.toDisplayString("x", 2));

        int iP1Power = this.getDegree();
        int iP2Power = p2.getDegree();

        // The product of degrees d1 and d2 needs d1+d2+1 coefficient slots.
        int order = iP1Power + iP2Power + 1;

        PolyTerm[] terms = new PolyTerm[order];    //ex 4x^3+3x+3  *  3x+5   order=3+1+1=5, x^0, x^1, x^2, x^3, x^4
        for (int i = 0; i < order; i++) {
            terms[i] = new PolyTerm();
        }

        ArrayList p2Terms = p2.getTerms();
        for (int i = 0; i < this.terms.size(); i++) {
            for (int j = 0; j < p2Terms.size(); j++) {
                // The product of x^i and x^j lands at power i+j. With this = ["A"] and p2 = [2,1],
                // slot 0 gets "(2.0,A) " and slot 1 gets "(1.0,A) ".
                PolyTerm pt1 = terms[i + j];

                PolyTerm ptA = (PolyTerm) this.terms.get(i);
                PolyTerm ptB = (PolyTerm) p2Terms.get(j);
                PolyTerm.appendProductTerm(pt1, ptA, ptB);
            }
        }

        return new Polynomial(terms);

    }

    /**
     * An empty polynomial reports degree -1.
     */
    public int getDegree() {
        return terms.size() - 1;
    }


    // each term whose text contains a name gets the matching number and becomes numeric
    public void assignValues(String[] names, double[] numbers) {
        for (int i = 0; i < names.length; i++) {
            String sMark = names[i];

            for (int j = 0; j < this.terms.size(); j++) {
                PolyTerm term = (PolyTerm) this.terms.get(j);
                // The match is a substring test. When a term's text holds several names, the last
                // matching name in the array sets its value.
                if (term.text.contains(sMark)) {
                    double fValue = numbers[i];
                    term.value = fValue;
                    term.numeric = true;
                }
            }
        }
    }


}
