/*
 * Part of the stand-in backend (see Backend): the web pages under page/ that the app opens in a
 * WebView, as plain HTML with the links the app handles.
 */
package backend;

import com.google.gson.JsonObject;

class Pages {
    static String page(Backend b, String path, String query) {
        JsonObject pages = b.db.getAsJsonObject("pages");
        String name = path.substring("page/".length());
        String body = pages.has(name) ? pages.get(name).getAsString() : "<p>" + name + "</p>";
        return "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>" + body
                + (query == null ? "" : "<p>" + query + "</p>") + "</body></html>";
    }
}
