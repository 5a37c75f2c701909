// Stand-in for the sign-in SDK's track id parsing: PARSER reads the text of the first track_id
// element of an XML document.
package com.yandex.passport.internal;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

public final class TrackIdParsers {
    public static final TrackIdParsers PARSER = new TrackIdParsers();

    /** Throws IOException when the document has no track_id element. */
    public String parse(String xml) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "track_id".equals(parser.getName())) {
                    return parser.nextText();
                }
            }
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        }
        throw new IOException("No track_id in " + xml);
    }
}
