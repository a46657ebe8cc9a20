/*
 * Contract for one HTTP exchange. It writes request headers and a body sink, finishes the request,
 * then builds the response from its headers and opens its body, with hooks to attach the call and
 * to cancel.
 */
package unnamed;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Sink;

/** Encodes HTTP requests and decodes HTTP responses. */
public interface HttpCodec {
  Sink createRequestBody(Request request, long contentLength);
  void writeRequestHeaders(Request request) throws IOException;
  void finishRequest();
  Response.Builder openResponseBuilder() throws IOException;
  ResponseBody openResponseBody(Response response);

  void setHttpConnection(HttpCall httpConnection);

  void readResponseHeaders(StreamBuffer buffer);
  void cancel();
}
