/*
 * Extends Tax with running money totals for one tax rate on a receipt: gross, net and tax amount,
 * plus a parallel EC set. Bon.calculateBon creates one instance per distinct tax and adds each
 * item's rounded gross, tax and net to the first three by reading the current value and setting
 * the sum.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;

public class BonTaxProducts extends Tax implements Serializable, Cloneable {

    private static final long serialVersionUID = 1621;
    @SuppressWarnings("unused")
    private static final String LOG_TAG = BonTaxProducts.class.getSimpleName();

    /**
     * These start at zero, so after one item of 18.0 gross at 19 percent they hold 18.0, the
     * rounded net of about 15.126 and the rounded tax of about 2.874.
     */
    private float totalBrutto =0.0f;
    private float totalNetto = 0.0f;
    private float totalAbsoluteTax = 0.0f;

    /**
     * Bon.calculateBon does not touch these fields; they change only through their own setters.
     */
    private float totalECBrutto = 0.0f;
    private float totalECNetto = 0.0f;
    private float totalECAbsoluteTax = 0.0f;

    public float getTotalBrutto() {
        return totalBrutto;
    }
    public void setTotalBrutto(float totalBrutto) {
        this.totalBrutto = totalBrutto;
    }
    public float getTotalNetto() {
        return totalNetto;
    }
    public void setTotalNetto(float totalNetto) {
        this.totalNetto = totalNetto;
    }
    public float getTotalAbsoluteTax() {
        return totalAbsoluteTax;
    }
    public void setTotalAbsoluteTax(float totalAbsoluteTax) {
        this.totalAbsoluteTax = totalAbsoluteTax;
    }

    public float getTotalECBrutto() {
        return totalECBrutto;
    }
    public void setTotalECBrutto(float totalECBrutto) {
        this.totalECBrutto = totalECBrutto;
    }
    public float getTotalECNetto() {
        return totalECNetto;
    }
    public void setTotalECNetto(float totalECNetto) {
        this.totalECNetto = totalECNetto;
    }
    public float getTotalECAbsoluteTax() {
        return totalECAbsoluteTax;
    }
    public void setTotalECAbsoluteTax(float totalECAbsoluteTax) {
        this.totalECAbsoluteTax = totalECAbsoluteTax;
    }

    @Override
    public String toString() {
        return "BonTaxProducts [totalBrutto=" + totalBrutto
                + ", totalNetto=" + totalNetto + ", totalAbsoluteTax="
                + totalAbsoluteTax + ", totalECBrutto=" + totalECBrutto
                + ", totalECNetto=" + totalECNetto + ", totalECAbsoluteTax="
                + totalECAbsoluteTax + "]";
    }

}
