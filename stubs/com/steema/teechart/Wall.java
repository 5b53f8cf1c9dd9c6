/*
 * Stand-in for TeeChart for Java, a commercial chart renderer that no registry serves: a wall of
 * the 3D chart, which keeps its visibility and transparency and is not drawn.
 */
package com.steema.teechart;

public class Wall extends Part {
}
