/*
 * Blocking HTTP helpers over HttpURLConnection: a GET that copies the response into a caller's
 * stream, and two POSTs that stream a request body from an InputStream, one returning the status
 * code and one also copying the response. All three add caller headers, use a five-second connect
 * timeout, turn any status of 400 or above into an exception and disconnect on both success and
 * failure. Streams passed in by the caller are never closed here; the caller owns them.
 */
package com.mg.ad;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

public final class HttpClient {
    /**
     * Copies the body into outputStream, gunzipping it when the server reports gzip encoding; with
     * a null outputStream the request is still sent and only the status is checked.
     */
    public static void get(String path, Map<String, String> headers, OutputStream outputStream) throws Exception {
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        URL url = new URL(path);
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            // Because this header is set explicitly, a gzip response is decompressed by hand
            // below.
            conn.setRequestProperty("Accept-Encoding", "gzip");
            // Entries with null or empty keys or values are skipped, and any error while reading
            // the map is ignored so the request still goes out.
            if (headers != null) {
                try {
                    Set<String> keys = headers.keySet();
                    if (keys != null) {
                        for (String key : keys) {
                            String value = headers.get(key);
                            if (key != null && key.length() > 0 && value != null && value.length() > 0) {
                                conn.setRequestProperty(key, value);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            conn.connect();
            int code = conn.getResponseCode();
            // Statuses of 400 and above become exceptions carrying the code, e.g. 404 gives
            // "responseCode == 404"; 3xx codes are not treated as errors.
            if (code >= 400) {
                throw new Exception("responseCode == " + code);
            } else if (outputStream != null) {
                try {
                    String encoding = conn.getContentEncoding();
                    if (encoding == null || !encoding.equals("gzip")) {
                        inputStream = conn.getInputStream();
                    } else {
                        inputStream = new GZIPInputStream(conn.getInputStream());
                    }
                    byte[] buffer = new byte[10240];
                    while (true) {
                        int bytesRead = inputStream.read(buffer);
                        if (bytesRead <= 0) {
                            break;
                        }
                        outputStream.write(buffer, 0, bytesRead);
                    }
                } catch (Throwable t) {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    conn.disconnect();
                    throw t;
                }
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        } catch (Exception e) {
            if (conn != null) {
                conn.disconnect();
            }
            throw e;
        }
    }

    /**
     * Streams inputStream as the request body and returns the status code, which is always below
     * 400 because higher codes throw; the response body is never read.
     */
    public static int post(String path, InputStream inputStream, Map<String, String> headers) throws Exception {
        OutputStream outputStream = null;
        HttpURLConnection conn = null;
        URL url = new URL(path);
        try {
            conn = (HttpURLConnection) url.openConnection();
            // Output must be enabled and the method set before the connection is opened by
            // getOutputStream or getResponseCode.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("content-type", "application/vnd.syncml+xml; charset=UTF-8");
            if (headers != null) {
                try {
                    Set<String> keys = headers.keySet();
                    if (keys != null) {
                        for (String key : keys) {
                            String value = headers.get(key);
                            if (key != null && key.length() > 0 && value != null && value.length() > 0) {
                                conn.setRequestProperty(key, value);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            // A null body sends a POST with no payload; flush and close run in finally whether or
            // not the copy throws.
            if (inputStream != null) {
                try {
                    outputStream = conn.getOutputStream();
                    byte[] buffer = new byte[10240];
                    while (true) {
                        int bytesRead = inputStream.read(buffer);
                        if (bytesRead == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, bytesRead);
                    }
                } finally {
                    if (outputStream != null) {
                        outputStream.flush();
                        outputStream.close();
                    }
                }
            }
            // getResponseCode completes the request if needed and blocks until the status line
            // arrives.
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new Exception("responseCode == " + code);
            }
            if (conn != null) {
                conn.disconnect();
            }
            return code;
        } catch (Throwable t) {
            if (conn != null) {
                conn.disconnect();
            }
            throw t;
        }
    }

    /**
     * Works like the status-returning post but also copies the response body into outputStream
     * when one is given; the status itself is not returned.
     */
    public static void post(String path, InputStream inputStream, OutputStream outputStream, Map<String, String> headers) throws Exception {
        OutputStream outStream = null;
        HttpURLConnection conn = null;
        URL url = new URL(path);
        try {
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("content-type", "application/vnd.syncml+xml; charset=UTF-8");
            if (headers != null) {
                try {
                    Set<String> keys = headers.keySet();
                    if (keys != null) {
                        for (String key : keys) {
                            String value = headers.get(key);
                            if (key != null && key.length() > 0 && value != null && value.length() > 0) {
                                conn.setRequestProperty(key, value);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            if (inputStream != null) {
                try {
                    outStream = conn.getOutputStream();
                    byte[] buffer = new byte[10240];
                    while (true) {
                        int bytesRead = inputStream.read(buffer);
                        if (bytesRead == -1) {
                            break;
                        }
                        outStream.write(buffer, 0, bytesRead);
                    }
                } finally {
                    if (outStream != null) {
                        outStream.flush();
                        outStream.close();
                    }
                }
            }
            int resCode = conn.getResponseCode();
            if (resCode >= 400) {
                throw new Exception("responseCode == " + resCode);
            }
            if (outputStream != null) {
                InputStream responseStream = null;
                byte[] responseBuffer;
                try {
                    responseStream = conn.getInputStream();
                    responseBuffer = new byte[10240];
                    while (true) {
                        int bytesRead = responseStream.read(responseBuffer);
                        // Bytes are written only for positive counts and the loop exits at end of
                        // stream, so nothing is written for the final -1.
                        if (bytesRead > 0) {
                            outputStream.write(responseBuffer, 0, bytesRead);
                        }
                        if (bytesRead <= 0) {
                            break;
                        }
                    }
                } catch (Throwable t) {
                    if (responseStream != null) {
                        responseStream.close();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    throw t;
                }
                if (responseStream != null) {
                    responseStream.close();
                }
                if (conn != null) {
                    conn.disconnect();
                    // Returns right after cleanup so the disconnect for the no-output case below
                    // is not reached.
                    return;
                }
                return;
            }
            // Reached only when no output stream was supplied.
            if (conn != null) {
                conn.disconnect();
            }
        } catch (Throwable t) {
            if (conn != null) {
                conn.disconnect();
            }
            throw t;
        }
    }
}
