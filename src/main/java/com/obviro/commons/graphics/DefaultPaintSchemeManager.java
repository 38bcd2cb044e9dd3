/*
 * Holds named paint schemes and tracks one of them as current, so getPaintAt hands out paints from
 * whichever scheme is selected. Callers can add schemes directly, or they can be built from system
 * properties. getSchemes groups property keys by the segment after a prefix, and
 * getSchemeByFullKey turns each group into a DefaultPaintScheme. The default set is read once when
 * the class loads. The first scheme added while none is selected becomes current, and removing or
 * clearing the current one leaves none selected.
 */
package com.obviro.commons.graphics;

import java.awt.Color;
import java.awt.Paint;

public class DefaultPaintSchemeManager implements IPaintSchemeManager {
    
    /**
     * Name of the current scheme, or null when none is selected; getPaintAt looks it up in
     * schemes.
     */
    protected String paintSchemeName = null;
    /**
     * A TreeMap, so getAvailableSchemes lists names in sorted order; a later put with an existing
     * name replaces that scheme.
     */
    private java.util.Map<String,IPaintScheme> schemes = new java.util.TreeMap<String,IPaintScheme>();
    /**
     * Built once at class load from system properties prefixed with this class's name, so
     * properties set afterwards are not seen by managers created later.
     */
    private static final java.util.Map<String,IPaintScheme> DEFAULT_SCHEMES =
                                  DefaultPaintSchemeManager.getDefaultSchemes();
    
    public DefaultPaintSchemeManager() {
         this(false);
    }
    
    /**
     * With pLoadDefaults true, the same scheme objects held in DEFAULT_SCHEMES are added to this
     * manager, and the first one added becomes current.
     */
    public DefaultPaintSchemeManager(boolean pLoadDefaults) {
        if (pLoadDefaults == true) {   
            // DEFAULT_SCHEMES is a HashMap, so which default ends up current depends on its
            // iteration order.
            for(String _currName : DEFAULT_SCHEMES.keySet()) {
                addScheme(_currName,DEFAULT_SCHEMES.get(_currName));
            }
        } // end if
    }
    
    /**
     * Stores the name as given without checking it against the registered schemes; getPaintAt
     * needs it to name one.
     */
    public void setPaintSchemeName(String pValue) throws Exception {
        paintSchemeName = pValue;
    }
    
    public void clearSchemes() {
        schemes = new java.util.TreeMap<String,IPaintScheme>();
        paintSchemeName = null;
    }

    public void removeScheme(String pSchemeName) {
        schemes.remove(pSchemeName);
        
        // Removing the current scheme leaves none selected, so the next addScheme makes its scheme
        // current.
        if (pSchemeName.equals(paintSchemeName)) {
            paintSchemeName = null;
        } // end if
    }
    
    public void addScheme(String pSchemeName, IPaintScheme pScheme) {
        if (schemes == null) {
            schemes = new java.util.HashMap<String,IPaintScheme>();
        } // end if
       
        schemes.put(pSchemeName,pScheme);
        // Only an empty selection is filled; adding later schemes does not change the current one.
        if (paintSchemeName == null) {
            paintSchemeName = pSchemeName;
        } // end if
    }
    
    private static java.util.Map<String,IPaintScheme> getDefaultSchemes() {
        String COLOR_KEY_PROPERTY_NAME = "com.obviro.commons.graphics.DefaultPaintSchemeManager";
        return DefaultPaintSchemeManager.getSchemes(COLOR_KEY_PROPERTY_NAME);
    }
    
    public static java.util.Map<String,IPaintScheme> getSchemes(String pPropertyNamePrefix) {
        java.util.Map<String,IPaintScheme> _schemes = new java.util.HashMap<String,IPaintScheme>();
  
        java.util.Properties _props = System.getProperties();
        java.util.Enumeration _enum = _props.propertyNames();
        
        java.util.Set<String> _segments = new java.util.HashSet<String>();
        while (_enum.hasMoreElements()) {
            String _currKey = (String)_enum.nextElement();
            // For prefix p and key p.warm.colors, the segment starts at index 2 and ends before
            // the next dot at index 6, giving warm; every key of one scheme yields the same
            // segment, and the set drops the repeats.
            if (_currKey.startsWith(pPropertyNamePrefix)) {
                // New name...
                String _segment = _currKey.substring((pPropertyNamePrefix.length() + 1),
                                                         _currKey.indexOf(".",(pPropertyNamePrefix.length() + 1)));
                _segments.add(_segment);
            } // end if
            
        } // end while
        
        for(String _segment : _segments) {
            IPaintScheme _scheme = DefaultPaintSchemeManager.getSchemeByFullKey(pPropertyNamePrefix + "." + _segment);
            // Keyed by the scheme's name property, not the segment, so segments sharing a name
            // keep only one entry. A scheme with no name property is keyed by its segment.
            _schemes.put((_scheme.getName() != null) ? _scheme.getName() : _segment,_scheme);
        } // end for
        
        return _schemes;
    }
    
    /**
     * Reads the name, shortdesc and longdesc properties under the given full key and hands the
     * colors key to ColorUtil.getColors; any property that is not set stays null.
     */
    public static IPaintScheme getSchemeByFullKey(String pPropertyNameFull) {
        String _newKey = pPropertyNameFull + ".name";
        String _name = System.getProperty(_newKey,null);
        
        _newKey = pPropertyNameFull + ".colors";
        Color[] _colors = null;
        // A failure while reading the colors is printed, and the scheme is still built with null
        // colors.
        try {
            _colors = ColorUtil.getColors(_newKey,null);
        } catch (Exception _e) {
            _e.printStackTrace();
        } // end try/catch
        
        _newKey = pPropertyNameFull + ".shortdesc";
        String _shortDesc = System.getProperty(_newKey,null);
        
        _newKey = pPropertyNameFull + ".longdesc";
        String _longDesc = System.getProperty(_newKey,null);
        
        return new DefaultPaintScheme(_name,_colors,_shortDesc,_longDesc);
    }
    
    public String getPaintSchemeName() {
        return paintSchemeName;
    }

    public java.util.List<String> getAvailableSchemes() {
        return new java.util.ArrayList<String>(schemes.keySet());
    }
  
    /**
     * Requires a current scheme that is registered; the index is passed to that scheme unchanged.
     */
    public Paint getPaintAt(int pIndex) {
        return schemes.get(paintSchemeName).getPaintAt(pIndex);
    }

    /**
     * Builds a manager with the defaults loaded, which reads the schemes from system properties,
     * then exits.
     */
    public static void main(String[] args) {
                System.out.println("Started test of DefaultPaintSchemeManager");
        
                DefaultPaintSchemeManager _colorManager = new DefaultPaintSchemeManager(true);
            
                System.exit(0);
            }

}
