/* Stand-in for TeeChart for Java, a commercial chart renderer that no registry serves. */
package com.steema.teechart.legend;

public enum LegendStyle {
    PALETTE
}
