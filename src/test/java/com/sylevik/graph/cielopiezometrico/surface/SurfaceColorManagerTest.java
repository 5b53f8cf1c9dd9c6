/*
 * Checks how SurfaceColorManager colours a two-point surface from the shared Session, a Shift and
 * the descriptor type. setUp writes sector-0 pressure limits, an uncompensated design and a
 * network into the single Session from SessionFactory. It also gives the shift its own averages.
 * The session outlives each test, so setUp resets every key that a test changes. For DISCHARGE and
 * PRESSURE the palette is expected as eight stops, going red, gold, green, gold, red from low to
 * high.
 */
package com.sylevik.graph.cielopiezometrico.surface;

import static org.junit.Assert.assertEquals;

import com.sylevik.dependencies.common.session.Session;
import com.sylevik.dependencies.common.session.SessionFactory;
import com.sylevik.graph.bo.Shift;
import com.sylevik.graph.cielopiezometrico.Activator;
import com.sylevik.graph.elements.irrigation.Network;
import com.steema.teechart.drawing.Color;
import com.steema.teechart.styles.Surface;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Before;
import org.junit.Test;

public class SurfaceColorManagerTest {
    
    private Session session = SessionFactory.getSessionInstance();
    private Shift   shift   = new Shift();
    
    @Before
    public void setUp() {
        new Activator().start(null);
        // 196.133 and 392.266 kPa divided by 9.80665 kPa a metre give exactly 20 and 40 m of head,
        // the limits that the compensated test expects.
        session.setParameterCurrentValue("hmin", 0, 196.133);
        session.setParameterCurrentValue("hmax", 0, 392.266);
        session.setParameterCurrentValue("COMPENSATED_DESIGN", false);
        // The network's discharges 10 and 30 average 20, the same as the shift's discharge
        // average. Its head list is empty.
        session.setParameterCurrentValue("network_model", new Network(List.of(10.0, 30.0), List.of()));
        shift.setParameterValue("COMPENSATED_DESIGN", false);
        shift.setParameterValue("QN_AVERAGE_PARAMETER", 20.0);
        shift.setParameterValue("HPN_AVERAGE_PARAMETER", 30.0);
    }
    
    private ThreedimensionalSurface colour(String type, Integer sectorIdx, Shift shift) {
        ThreedimensionalSurface surface = new ThreedimensionalSurface("s",
                new SurfaceChart(new Shell(Display.getDefault()), SWT.NONE));
        // Two points at heights 0 and 10 give the continuous types a range to spread their colours
        // over.
        surface.add(0, 0, 0);
        surface.add(0, 10, 0);
        new SurfaceColorManager(type, sectorIdx, shift).setColors(surface);
        return surface;
    }
    
    private void assertStops(String type, Shift shift, double... values) {
        List<Surface.Stop> stops = colour(type, 0, shift).getPalette();
        List<Color> colors = List.of(Color.red, Color.gold, Color.gold, Color.green, Color.green, Color.gold,
                Color.gold, Color.red);
        assertEquals(8, stops.size());
        for (int i = 0; i < 8; i++) {
            assertEquals(values[i], stops.get(i).value(), 1e-9);
            assertEquals(colors.get(i), stops.get(i).color());
        }
    }
    
    @Test
    public void compensatedPressureTakesTheSectorLimitsAsHeads() {
        session.setParameterCurrentValue("COMPENSATED_DESIGN", true);
        // Head limits of 20 and 40 m give a red stop 0.1 outside each limit, gold up to 3 m inside
        // (20 + 3 = 23, 40 - 3 = 37) and green between 23 and 37.
        assertStops("PRESSURE", null, 19.9, 20, 22.9, 23, 37, 37.1, 40, 40.1);
        // Sector 9 has no limits in the session and the type is written in lower case, and the
        // palette is expected to be empty.
        assertEquals(List.of(), colour("pressure", 9, null).getPalette());
    }
    
    @Test
    public void uncompensatedPressureIsAroundTheShiftOrNetworkAverageHead() {
        // The shift's average head of 30 gives stops at 30 ± 3 and 30 ± 1.5 (10% and 5%), each
        // with a stop 0.1 further out: 26.9, 27, 28.4, 28.5 and so on.
        assertStops("PRESSURE", shift, 26.9, 27, 28.4, 28.5, 31.5, 31.6, 33, 33.1);
        // With no shift, the network's average head is used: heads 10 and 50 average 30, which
        // gives the same stops.
        session.setParameterCurrentValue("network_model", new Network(List.of(), List.of(10.0, 50.0)));
        assertStops("PRESSURE", null, 26.9, 27, 28.4, 28.5, 31.5, 31.6, 33, 33.1);
    }
    
    @Test
    public void dischargeIsAroundTheShiftOrNetworkAverageDischarge() {
        // An average discharge of 20 gives stops at 20 ± 1 and 20 ± 0.5 (5% and 2.5%), each with a
        // stop 0.1 further out. With no shift, the network's discharges 10 and 30 give the same
        // lowest stop, 18.9.
        assertStops("DISCHARGE", shift, 18.9, 19, 19.4, 19.5, 20.5, 20.6, 21, 21.1);
        assertEquals(18.9, colour("DISCHARGE", 0, null).getPalette().get(0).value(), 1e-9);
    }
    
    @Test
    public void shiftInErrorGivesEightRedStopsAtZero() {
        // A shift in ERROR is expected to override its averages for both types with eight red
        // stops at value 0.
        shift.setStatus(Shift.STATUS.ERROR);
        for (String type : List.of("DISCHARGE", "PRESSURE")) {
            assertEquals(Collections.nCopies(8, new Surface.Stop(0, Color.red)), colour(type, 0, shift).getPalette());
        }
    }
    
    @Test
    public void continuousTypesTakeAColourRangeAndOthersNone() {
        // Each continuous type is expected to give its two points, the lower and the higher, the
        // first and the second colour of its range.
        Map<String, List<Color>> ranges = Map.of("SPEED", List.of(Color.CYAN, Color.MAGENTA), "TERRAIN_ALTITUDE",
                List.of(Color.MAROON, Color.ORANGE), "PIEZOMETRIC_ALTITUDE", List.of(Color.BLUE, Color.cyan));
        ranges.forEach((type, range) -> assertEquals(range, colour(type, 0, null).getPointColors()));
        // A type the manager does not know is expected to give no palette and black points.
        ThreedimensionalSurface unknown = colour("FLOW", 0, null);
        assertEquals(List.of(), unknown.getPalette());
        assertEquals(List.of(Color.BLACK, Color.BLACK), unknown.getPointColors());
    }
}
