/*
 * Decomposes a ratio p(x)/q(x) of numeric polynomials into partial fractions and records every
 * step as math-notation HTML. The constructor finds all complex roots of q(x) with the Commons
 * Math Laguerre solver. solve has TermSplitter group the roots and build fraction terms, then
 * multiplies each term by q(x), sums them and equates coefficients of each power of x with those
 * of p(x). It solves that square system by LU decomposition and writes the numbers back into the
 * terms. getHtmlPage and toHtmlString show the fractions only after solve has run.
 */
package zalrario;

import android.content.Context;
import android.util.Log;

import com.norritec.partial_fraction.R;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.math3.analysis.solvers.LaguerreSolver;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.DecompositionSolver;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealVector;

import app.math.ComplexFormat;
import math.complex.Complex;

import app.utils.StringUtil;

public class PartialFractionSolver {
    app.math.Polynomial numerator;
    app.math.Polynomial denominator;

    /**
     * Number of unknowns, taken from TermSplitter.buildFractionTerms inside solve; it stays 0
     * until then, so variables() and buildEquations depend on solve having run.
     */
    int rootCount;
    Complex[] roots;
    /**
     * Replaced in solve by the grouped factors from TermSplitter.
     */
    ArrayList rootFactors;
    /**
     * Holds FractionTerm objects, cast on every read; filled during solve.
     */
    ArrayList fractionTerms;

    /**
     * Collects the step-by-step notation from the constructor onward; getHtmlPage wraps it in a
     * full page.
     */
    StringBuilder htmlBuilder;

    public PartialFractionSolver(Context ctx, app.math.Polynomial numerator1, app.math.Polynomial denominator1) {
        this.numerator = numerator1;
        this.denominator = denominator1;
        rootCount = 0;
        rootFactors = new ArrayList();
        fractionTerms = new ArrayList();

        htmlBuilder = new StringBuilder();
        htmlBuilder.append("$    {p(x)}/{q(x)} = {" + numerator1.toCaretString("x") + "}/{" + denominator1.toCaretString("x") + "} $<br>");
        htmlBuilder.append("<br>");

        // Roots are found eagerly here; ctx is used only to label the log output in solveRoots.
        roots = solveRoots(ctx);
        htmlBuilder.append("$ \\text \"Solving the roots of q(x)\" $<br>");

        for (int i = 0; i < roots.length; i++) {
            Complex r = roots[i];

            htmlBuilder.append("$" + ComplexFormat.format(r, 4));
            htmlBuilder.append("$<br>");

        }
        htmlBuilder.append("<br>");
    }

    private String repeat(String pattern, int iCount) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < iCount; i++) {
            sb.append(pattern);
        }
        return sb.toString();
    }

    /**
     * Maps 0 to "A", 1 to "B", and so on, by offset from ASCII 65.
     */
    private String variableName(int iIndex) {
        int ascii = iIndex + 65;
        return Character.toString((char) ascii);
    }

    /**
     * Lays out p(x) over q(x) as three centred text lines, then each fraction term stacked the
     * same way.
     */
    public String toHtmlString() {
        String p1 = numerator.toCaretString("x");
        String p2 = denominator.toCaretString("x");
        int iMaxLen = Math.max(p1.length(), p2.length());
        String line = repeat("-", iMaxLen);
        p1 = StringUtil.padCenter(p1, iMaxLen);
        p2 = StringUtil.padCenter(p2, iMaxLen);
        StringBuilder sb = new StringBuilder();

        sb.append(p1 + "\r\n");
        sb.append(line + "\r\n");
        sb.append(p2 + "\r\n");
        sb.append("\r\n");

        // output each fraction term, the last one without plus sign
        for (int i = 0; i < fractionTerms.size(); i++) {
            FractionTerm term = (FractionTerm) fractionTerms.get(i);
            String list[] = term.formatParts();

            if (i == 0) {
                sb.append("  " + list[0] + "\r\n");
                // Only the first term's dash line starts with "=". Every term except the last ends
                // its dash line with " + ".
                sb.append("= " + list[1] + ((i == fractionTerms.size() - 1) ? "" : " + ") + "\r\n");
                sb.append("  " + list[2] + "\r\n");
            } else {
                sb.append("  " + list[0] + "\r\n");
                sb.append("  " + list[1] + ((i == fractionTerms.size() - 1) ? "" : " + ") + "\r\n");
                sb.append("  " + list[2] + "\r\n");
            }
            sb.append("\r\n");

        }

        return sb.toString();
    }

    /**
     * Produces the same letters as variableName, one per unknown.
     */
    public char[] variables() {
        int iCount = this.rootCount;
        char[] retVal = new char[iCount];

        for (int i = 0; i < iCount; i++) {
            char ch = (char) (i + 65);
            retVal[i] = ch;
        }
        return retVal;
    }


    public String getHtmlPage() {
        final String htmlMask =
                "<?xml version=\"1.0\"?>\n" +
                        "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \n" +
                        " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                        "\n" +
                        "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                        "\n" +
                        "<head>  \n" +
                        "  <title>EE</title>\n" +
                        "  \t<meta charset=\"utf-8\">\n" +
                        "\t\n" +
                        "\t<link rel=\"stylesheet\" href=\"http://fonts.googleapis.com/css?family=UnifrakturMaguntia\">\n" +
                        "\t<link rel=\"stylesheet\" href=\"jqmath-0.4.0.css\">\n" +
                        "\t<link rel=\"stylesheet\" href=\"formula.css\">\n" +
                        "\t \n" +
                        "\t<script src=\"jquery-3.4.1.min.js\"></script>\n" +
                        "\t<script src=\"jqmath-etc-0.4.0.min.js\"></script>\n" +
                        "</head>\n" +
                        "\n" +
                        "<body background=\"img_notebook_paper.png\">\n" +
                        " \n" +
                        "{content}" +
                        "<br><br></body>\n" +
                        "</html>";

        // The accumulated notation is inserted at the single {content} placeholder of the page
        // template.
        String out = htmlMask.replace("{content}", htmlBuilder.toString());
        return out;
    }


    // multiply both sides by the denominator and sum the terms
    public Polynomial multiplyOut() {
        // The common factor is the whole denominator q(x), converted to a numeric polynomial.
        Polynomial p1 = new Polynomial(this.denominator);
        Log.d("EECAL", "multple_sum_p1: commonFactor=\r\n" + p1.toDisplayString("x", 2));

        Polynomial[] terms = new Polynomial[fractionTerms.size()];
        for (int i = 0; i < fractionTerms.size(); i++) {
            FractionTerm term = (FractionTerm) fractionTerms.get(i);

            // Each term yields its numerator times q(x) divided by its own denominator.
            terms[i] = term.multiplyBy(p1);
            Log.d("EECAL", "multple_sum_p1: term" + String.valueOf(i) + "=" + terms[i].toDisplayString("x", 2));
        }

        // add each terms
        Polynomial p1sum = new Polynomial();
        // add appends token text into the longer operand and returns that operand, so p1sum must
        // be reassigned on every step. If there are no terms, the empty Polynomial is returned.
        for (int i = 0; i < terms.length; i++) {
            if (i == 0) {
                // first term, directly add
                p1sum = terms[i];
            } else {

                p1sum = p1sum.add(terms[i]);
            }
        }

        Log.d("EECAL", "multple_sum_p1 : result=" + p1sum.toDisplayString("x", 2));

        return p1sum;
    }


    /**
     * Returns the fraction terms with solved values, or null when the coefficient system cannot be
     * solved.
     */
    public ArrayList solve() {
        TermSplitter ts = new TermSplitter(this.roots);
        ts.setDecimalPlaces(4);

        ts.groupRoots();
        this.rootFactors = ts.getRootFactors();

        // build the fraction terms from the root factors
        rootCount = ts.buildFractionTerms(this.rootFactors, fractionTerms);

        htmlBuilder.append("$  {" + this.numerator.toCaretString("x") + "}/{" + denominator.toCaretString("x") + "} = ");
        for (int j = 0; j < fractionTerms.size(); j++) {
            FractionTerm t = (FractionTerm) fractionTerms.get(j);
            htmlBuilder.append(t.toHtml());

            if (j != fractionTerms.size() - 1) {
                htmlBuilder.append("+");
            }
        }
        htmlBuilder.append(" $<br>");
        htmlBuilder.append("<br>");

        // multiply out for p1(x)
        htmlBuilder.append("$ \\text \"Multiply both sides, \"(" + denominator.toCaretString("x") + ") $<br>");
        htmlBuilder.append("<br>");
        Polynomial p1sum = multiplyOut();

        htmlBuilder.append("$  {" + this.numerator.toCaretString("x") + "}=");
        htmlBuilder.append("{" + p1sum.toHtmlString("x", 2, true) + "} $   <br>");
        htmlBuilder.append("<br>");


        // compare the coefficients
        htmlBuilder.append("$ \\text \"Comparing the coefficients, \"  $<br>");
        // Coefficients in the printed equations use two decimal places.
        RealVector ls = buildEquations(p1sum, 2, htmlBuilder);

        htmlBuilder.append("<br>");

        // solve the equations and display result
        htmlBuilder.append("$\\text \"Solving the simultaneous equations\"   $   <br>");
        // buildEquations returns null when the LU solve throws, for instance on a singular
        // coefficient matrix.
        if (ls == null) {
            htmlBuilder.append("Error in solving equations!<br>");
            return null;
        }

        char[] vars = variables();
        int iValue_count = ls.getDimension();
        double[] value_arr = new double[iValue_count];
        for (int i = 0; i < iValue_count; i++) {
            value_arr[i] = ls.getEntry(i);
        }

        String sLine = "";
        for (int i = 0; i < this.rootCount; i++) {
            char chVar = vars[i];
            String value = String.format(Locale.getDefault(), "%.2f", value_arr[i]);
            sLine = chVar + " = " + value;
            htmlBuilder.append(sLine);
            htmlBuilder.append("<br>");
        }

        // After this call the terms hold numbers, so the following toHtml calls print values
        // instead of letters.
        assignCoefficients(ls);

        // display result
        htmlBuilder.append("<br>");
        htmlBuilder.append("$  {" + this.numerator.toCaretString("x") + "}/{" + denominator.toCaretString("x") + "} = ");
        for (int j = 0; j < fractionTerms.size(); j++) {
            FractionTerm t = (FractionTerm) fractionTerms.get(j);
            htmlBuilder.append(t.toHtml());

            if (j != fractionTerms.size() - 1) {
                htmlBuilder.append("+");
            }
        }
        htmlBuilder.append("$ <br>");

        return fractionTerms;
    }

    // Builds one equation per power of x for the unknowns A, B, C, ... and solves them
    public RealVector buildEquations(Polynomial p1sum, int iDecimalPlace, StringBuilder sb) {
        RealVector ret = null;

        // The system is square: one unknown per letter and one equation per power of x from 0 to
        // n-1.
        int n = this.rootCount;
        double[][] coef = new double[n][n];

        // build right hand side
        double[] y = new double[this.rootCount];
        // Coefficients run from x^0 upward, matching the row order of coef.
        double[] a1 = this.numerator.getCoefficients();     // ex [1,2,3]     coef for  y[0] + x * y[1] + x^2 * y[2]

        // Powers beyond the numerator's degree get 0. For example, coefficients [1,2] with
        // rootCount 3 give y = [1,2,0].
        for (int i = 0; i < this.rootCount; i++) {
            double v = 0;
            if (i < a1.length) {
                v = a1[i];
            } else {
                v = 0;    // power is over the coef array, set coef=0
            }
            y[i] = v;

        }

        char[] vars = new char[this.rootCount];
        for (int i = 0; i < this.rootCount; i++) {
            char ch = (char) (i + 65);
            vars[i] = ch;

        }

        // each term ==> coef[]
        for (int i = 0; i < p1sum.terms.size(); i++) {
            PolyTerm term = (PolyTerm) p1sum.terms.get(i);
            coef[i] = term.valuesFor(vars);
        }


        // print equations
        for (int row = this.rootCount - 1; row >= 0; row--) {
            sb.append("$");
            for (int col = 0; col < this.rootCount; col++) {
                String format = "%." + iDecimalPlace + "f";
                sb.append(String.format(Locale.getDefault(), format, coef[row][col]) + " " + vars[col] + " ");
                if (col != this.rootCount - 1) {
                    sb.append(" + ");
                }
            }
            sb.append(" = " + y[row] + "......(" + (this.rootCount - row) + ")$<br>");

        }

        // Passing false lets the matrix and vector use coef and y directly instead of copying
        // them.
        Array2DRowRealMatrix m = new Array2DRowRealMatrix(coef, false);
        LUDecomposition sf = new LUDecomposition(m);
        DecompositionSolver matSolver = sf.getSolver();

        ArrayRealVector cv = new ArrayRealVector(y, false);
        try {
            // The Commons Math LU solver throws SingularMatrixException when the matrix is
            // singular; any exception is logged and turned into null.
            ret = matSolver.solve(cv);
        } catch (Exception ex) {
            Log.e("EECAL", "solve: fail to solve" + ex.getMessage());
            return null;
        }

        Log.d("EECAL", "onBtnTest_click: " + ret.toString());
        return ret;
    }

    public Complex[] solveRoots(Context ctx) {
        LaguerreSolver rf = new LaguerreSolver();

        // Commons Math expects coefficients from the constant term upward, and 0.1 is the starting
        // point for the Laguerre iteration.
        org.apache.commons.math3.complex.Complex[] found = rf.solveAllComplex(this.denominator.getCoefficients(), 0.1);
        Complex[] roots = new Complex[found.length];
        for (int i = 0; i < found.length; i++) {
            roots[i] = new Complex(found[i].getReal(), found[i].getImaginary());
        }

        StringBuilder sb = new StringBuilder();
        sb.append(ctx.getString(R.string.roots) + " :\n");
        for (int i = 0; i < roots.length; i++) {
            Complex r = roots[i];
            sb.append("  " + ComplexFormat.format(r, 8) + "\n");
        }
        Log.d("EECAL", "solve_root_of_p1: roots=" + sb.toString());
        return roots;
    }


    // Assign the solved values to the variables A, B, C, ... in each fraction term
    public void assignCoefficients(RealVector ls) {
        // Entry i of the solution is the value of letter variableName(i), which is then written
        // into every fraction term's numerator.
        int iValue_count = ls.getDimension();
        double[] value_arr = new double[iValue_count];

        String[] var_name_list = new String[this.rootCount];
        for (int i = 0; i < iValue_count; i++) {
            value_arr[i] = ls.getEntry(i);
            var_name_list[i] = variableName(i);
        }

        for (int i = 0; i < this.fractionTerms.size(); i++) {
            FractionTerm term = (FractionTerm) fractionTerms.get(i);

            term.assignValues(var_name_list, value_arr);
        }

    }


}
