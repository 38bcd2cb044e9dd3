/*
 * Gathers the JVM system properties whose names start with a given prefix into a map. Each key is
 * the rest of the name after the prefix and one separator character. main is a small manual run
 * that queries one prefix and then exits.
 */
package com.obviro.commons.utils.text;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class PropertiesUtil {

    public static Map<String, String> getSubKeys ( String pPropertyNamePrefix ) {
        Properties _props = System.getProperties();
        Enumeration _enum = _props.propertyNames();
        Map<String, String> _map = new HashMap<String, String>();
        while ( _enum.hasMoreElements() ) {
            String _currKey = (String)_enum.nextElement();
            // A name exactly equal to the prefix has no sub-key and is passed over.
            if ( _currKey.startsWith(pPropertyNamePrefix) && _currKey.length() > pPropertyNamePrefix.length() ) {
                // The +1 skips the separator.
                final String _keyName = _currKey.substring(pPropertyNamePrefix.length() + 1);
                // For the prefix "a.b", the property "a.b.x=5" gives the entry x -> 5. A name like
                // "a.bc" also passes startsWith and gives the key "c".
                final String _value = System.getProperty(_currKey);
                _map.put(_keyName, _value);
            }
        }

        return _map;
    }

    public static void main (String[] args) {
        System.out.println("Start test");
        getSubKeys("com.obviro.commons.utils.time.TimeFrameNamed.default.nameditem");
        System.exit(1);
    }
}
