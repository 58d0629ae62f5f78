package com.lannevel.union.sdk.Proportioner;

/**
 * One loaded ad's info, filled by the platform adapters from the slot and the platform's ad.
 */
public class Neisseria_2 {

    /** Request id. */
    public String Neisseria;
    /** Platform. */
    public String Wareless;
    /** Cpm. */
    public String Houseboating;
    /** Ad id. */
    public String Photom_3;
    /** Title. */
    public String Appetizingly;
    /** Waterfall sort. */
    public String Montilla;
    /** Product type. */
    public int Suspiring;
    /** Valid time in ms; zero or less keeps the default. */
    public long Conjugal;
    /** Video length in ms. */
    public int Myophan;
    /** Name of the advertised app. */
    public String Gelants;
    /** Icon url. */
    public String Unlamentable;
    /** Package name of the advertised app. */
    public String Umbratic;
}
