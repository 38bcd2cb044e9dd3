/*
 * Holds the display settings every chart view shares: title, subtitles, size, vendor, backgrounds,
 * 3D flag, opacity, background image and insets. Scheme names and the paint for each index come
 * from an IPaintSchemeManager that the view delegates to. Besides typed getters and setters,
 * setProperty and getProperty expose nine of these settings by string name, and baseInfos records
 * the value type of each name. Colours travel by name as Integer RGB values. Subclasses add their
 * own names on top and set the protected chartType and embeddedLegendShown fields directly.
 */
package com.obviro.commons.charts.view;

import com.obviro.common.data.OWDataPropertyInfo;
import com.obviro.commons.graphics.ColorUtil;
import com.obviro.commons.graphics.DefaultPaintSchemeManager;
import com.obviro.commons.graphics.IPaintSchemeManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Paint;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jfree.ui.Align;

public abstract class DefaultBaseChartView implements IChartView {

	private static Logger log4j = Logger.getLogger(DefaultBaseChartView.class);

	private String title = "";

	private List<String> subTitles = new ArrayList<String>();

	private Dimension dimension = new Dimension(200, 200);

	private ChartVendor chartVendor = ChartVendor.JFREECHART;

	private Paint chartBackground = ColorUtil.getColor(Color.WHITE, 255);

	private boolean is3D = true;

	/**
	 * Protected so subclasses can set it directly; the same value is reachable by name as
	 * EmbeddedLegendShown.
	 */
	protected boolean embeddedLegendShown = false;

	private Paint detailBackground = ColorUtil.getColor(Color.WHITE, 255);

	private int opacity = 70;

	private Image backgroundImage = null;

	/**
	 * Alignment constant from JFreeChart's Align class; the default puts the image at the top
	 * right of the chart.
	 */
	private int backgroundImageAlignment = Align.TOP_RIGHT;

	private float backgroundImageAlpha = 1;

	private Insets chartInsets = new Insets(20, 20, 20, 20);

	/**
	 * Defaults to PIE; subclasses assign their own type in their constructors, as the pie view
	 * does.
	 */
	protected ChartType chartType = ChartType.PIE;

	private IPaintSchemeManager paintSchemeManager;

	/**
	 * The no-argument form creates its own DefaultPaintSchemeManager; the other form keeps the
	 * given manager as is, so a caller holding it shares it with this view.
	 */
	public DefaultBaseChartView() {
		this(new DefaultPaintSchemeManager(true));
	}

	public DefaultBaseChartView(IPaintSchemeManager pPaintSchemeManager) {
		super();
		paintSchemeManager = pPaintSchemeManager;
	}

	public List<String> getAvailableSchemes() {
		return paintSchemeManager.getAvailableSchemes();
	}

	public void setChartInsets(Insets pInsets) {
		this.chartInsets = pInsets;
	}

	public Insets getChartInsets() {
		return chartInsets;
	}

	public void setDetailBackground(Paint pColor) {
		this.detailBackground = pColor;
	}

	public Paint getDetailBackground() {
		return this.detailBackground;
	}

	public ChartType getChartType() {
		return this.chartType;
	}

	public void setChartType(ChartType pValue) {
		this.chartType = pValue;
	}

	public boolean isEmbeddedLegendShown() {
		return this.embeddedLegendShown;
	}

	public void setEmbeddedLegendShown(boolean pValue) {
		this.embeddedLegendShown = pValue;
	}

	public void setChartBackground(Paint pColor) {
		this.chartBackground = pColor;
	}

	public Paint getChartBackground() {
		return this.chartBackground;
	}

	public void setDimension(Dimension pValue) {
		this.dimension = pValue;
	}

	public Dimension getDimension() {
		return this.dimension;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String pValue) {
		this.title = pValue;
	}

    /**
     * Returns the held list itself, so changes the caller makes to it show up in this view and in
     * toString.
     */
    public List<String> getSubTitles() {
        return this.subTitles;
    }

    public void setSubTitles(List<String> pValues) {
        this.subTitles = pValues;
    }

	public ChartVendor getChartVendor() {
		return this.chartVendor;
	}

	public void setChartVendor(ChartVendor pValue) {
		this.chartVendor = pValue;
	}

	public boolean is3D() {
		return this.is3D;
	}

	public void set3D(boolean pValue) {
		this.is3D = pValue;
	}

	/**
	 * The index goes straight to the paint scheme manager, which decides what paint each index
	 * gets.
	 */
	public Paint getPaintAt(int pSliceIndex) {

		return paintSchemeManager.getPaintAt(pSliceIndex);
	}

	public void setPaintSchemeManager(IPaintSchemeManager pPaintSchemeManager) {
		paintSchemeManager = pPaintSchemeManager;
	}

	/**
	 * Passes on the manager's exception; setProperty catches and logs it instead.
	 */
	public void setPaintSchemeName(String pValue) throws Exception {
		paintSchemeManager.setPaintSchemeName(pValue);
	}

	public String getPaintSchemeName() {
		return paintSchemeManager.getPaintSchemeName();
	}

	public int getOpacity() {
		return this.opacity;
	}

	public void setOpacity(int pOpacity) {
		this.opacity = pOpacity;
	}

	public Image getBackgroundImage() {
		return this.backgroundImage;
	}

	public void setBackgroundImage(Image pValue) {
		this.backgroundImage = pValue;
	}

	public int getBackgroundImageAlignment() {
		return this.backgroundImageAlignment;
	}

	public void setBackgroundImageAlignment(int pValue) {
		this.backgroundImageAlignment = pValue;
	}

	public float getBackgroundImageAlpha() {
		return this.backgroundImageAlpha;
	}

	public void setBackgroundImageAlpha(float pValue) {
		this.backgroundImageAlpha = pValue;
	}

	/**
	 * These names are the keys accepted by setProperty and getProperty and listed in baseInfos;
	 * subclasses define their further names the same way.
	 */
	public static String PaintSchemeAttributeName = "PaintSchemeName";

	public static String DetailBackgroundAttributeName = "DetailBackground";

	public static String ChartTypeAttributeName = "ChartType";

	public static String EmbeddedLegendAttributeName = "EmbeddedLegendShown";

	public static String ChartBackgroundAttributeName = "ChartBackground";

	public static String TitleAttributeName = "Title";
	
	public static String SubtitlesAttributeName = "Subtitles";
	
	public static String Chart3DAttributeName = "Chart3D";

	public static String OpacityAttributeName = "Opacity";

	/**
	 * Pairs each property name with the class name of its value: colours are Integer, the chart
	 * type is a String, subtitles an ArrayList. Subclasses join this array with their own in
	 * getPropertyInfo.
	 */
	protected static OWDataPropertyInfo[] baseInfos = {
			new OWDataPropertyInfo(PaintSchemeAttributeName, String.class.getName()),
			new OWDataPropertyInfo(DetailBackgroundAttributeName, Integer.class.getName()),
			new OWDataPropertyInfo(ChartTypeAttributeName, String.class.getName()),
			new OWDataPropertyInfo(EmbeddedLegendAttributeName, Boolean.class.getName()),
			new OWDataPropertyInfo(ChartBackgroundAttributeName, Integer.class.getName()),
			new OWDataPropertyInfo(TitleAttributeName, String.class.getName()),
			new OWDataPropertyInfo(SubtitlesAttributeName, ArrayList.class.getName()),
			new OWDataPropertyInfo(Chart3DAttributeName, Boolean.class.getName()),
			new OWDataPropertyInfo(OpacityAttributeName, Integer.class.getName()) };

	/**
	 * Dispatches on the name and casts the value to the type baseInfos gives it. Any exception,
	 * such as a wrong value type, an unknown chart type name or a scheme the manager rejects, is
	 * logged and leaves that setting unchanged. Names not listed here are ignored.
	 */
	public void setProperty(String pName, Object pValue) {
		try {
			if (pName.equals(PaintSchemeAttributeName)) {
				setPaintSchemeName((String) pValue);
			} else if (pName.equals(DetailBackgroundAttributeName)) {
				// Color(int) reads only the low 24 bits and makes an opaque colour, so 0x80FF0000
				// becomes opaque red; alpha is not carried through this property.
				setDetailBackground(new Color(((Integer) pValue).intValue()));
			} else if (pName.equals(ChartTypeAttributeName)) {
				setChartType(ChartType.valueOf((String) pValue));
			} else if (pName.equals(EmbeddedLegendAttributeName)) {
				setEmbeddedLegendShown(((Boolean) pValue).booleanValue());
			} else if (pName.equals(ChartBackgroundAttributeName)) {
				setChartBackground(new Color(((Integer) pValue).intValue()));
			} else if (pName.equals(TitleAttributeName)) {
				setTitle((String) pValue);
			} else if (pName.equals(SubtitlesAttributeName)) {
			    // A null or empty list leaves the current subtitles in place rather than clearing
			    // them; otherwise each entry is copied into a new list the view keeps.
			    List<String> _subTitles = (List<String>) pValue;	
			    if (_subTitles!= null && !_subTitles.isEmpty()) {
    			    List<String> _l = new ArrayList<String>();
    			    for (String _subTitle : _subTitles) {
    			        _l.add(new String(_subTitle));
    			    }
    				setSubTitles(_l);
			    }
			} else if (pName.equals(Chart3DAttributeName)) {
				set3D(((Boolean) pValue).booleanValue());
			} else if (pName.equals(OpacityAttributeName)) {
				setOpacity(((Integer) pValue).intValue());
			}

		} catch (Exception _e) {
			log4j.error("Exception", _e);

		}
	}

	/**
	 * Returns boxed values matching the types in baseInfos, or null for a name it does not know.
	 */
	public Object getProperty(String pName) {
		if (pName.equals(PaintSchemeAttributeName)) {
			return getPaintSchemeName();
		} else if (pName.equals(DetailBackgroundAttributeName)) {
			// Only a Color can be expressed as an Integer; any other Paint falls through to the
			// final return of null. getRGB puts alpha in the top byte, which setProperty drops
			// when reading it back.
			Paint _background = getDetailBackground();
			if (_background instanceof Color)
				return new Integer(((Color) _background).getRGB());

		} else if (pName.equals(ChartTypeAttributeName)) {

			// Returns the enum's toString, which setProperty turns back into a value with
			// ChartType.valueOf.
			return getChartType().toString();

		} else if (pName.equals(EmbeddedLegendAttributeName)) {
			return new Boolean(isEmbeddedLegendShown());
		} else if (pName.equals(ChartBackgroundAttributeName)) {
			Paint _background = getChartBackground();
			if (_background instanceof Color)
				return new Integer(((Color) _background).getRGB());
		} else if (pName.equals(TitleAttributeName)) {
			return getTitle();
		} else if (pName.equals(SubtitlesAttributeName)) {
			// Returns the live list, not a copy like the one setProperty makes.
			return getSubTitles();
		} else if (pName.equals(Chart3DAttributeName)) {
			return new Boolean(is3D());
		} else if (pName.equals(OpacityAttributeName)) {
			return new Integer(getOpacity());
		}
		return null;
	}

	/**
	 * Writes one "name = value" line per setting. Subtitles follow the Subtitles label, each on
	 * its own line indented by two spaces; with no subtitles the text ends at that label with no
	 * newline. An exception while building the text, for instance from the paint scheme manager,
	 * is logged and yields an empty string.
	 */
	public String toString() {
		try {
		    
		    StringBuffer _subTitleBuffer = new StringBuffer("");
		    
		    if (subTitles != null && subTitles.size() > 0) {
		        _subTitleBuffer.append("\n");
		        for (String _subTitle : subTitles) {
		            _subTitleBuffer.append("  " + _subTitle + "\n");
		        }
		    }

			StringBuffer _sb = new StringBuffer();
			_sb.append(PaintSchemeAttributeName + " = " + getPaintSchemeName() + "\n")
					.append(DetailBackgroundAttributeName + " = " + detailBackground + "\n")
					.append(ChartTypeAttributeName + " = " + chartType + "\n")
					.append(EmbeddedLegendAttributeName + " = " + embeddedLegendShown + "\n")
					.append(ChartBackgroundAttributeName + " = " + chartBackground + "\n").append(
							Chart3DAttributeName + " = " + is3D + "\n").append(
							OpacityAttributeName + " = " + opacity + "\n").append(
							TitleAttributeName + " = " + title + "\n").append(
							SubtitlesAttributeName + _subTitleBuffer.toString());

			return _sb.toString();
		} catch (Exception _e) {
			log4j.error("Exception", _e);
		}
		return "";
	}
}
