package com.quavivik.ads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the ad server, on this machine: GET /v2/appadvert/{width}/{height}?adIDs=a,b answers
 * one ad per id asked, its image sized for the screen. The app reaches it as its HTTP proxy.
 */
public class AdServer {
	private final HttpServer mServer;

	public AdServer() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/v2/appadvert/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String[] size = exchange.getRequestURI().getPath().split("/");
				String width = size[3];
				String height = size[4];
				StringBuilder body = new StringBuilder("{\"data\":[");
				String[] ids = exchange.getRequestURI().getQuery().replace("adIDs=", "").split(",");
				for (int i = 0; i < ids.length; i++) {
					int id = Integer.parseInt(ids[i]);
					body.append(i == 0 ? "" : ",").append("{\"adsId\":").append(id)
							.append(",\"imageUrl\":\"http://ads.example/img/").append(id).append('_')
							.append(width).append('x').append(height).append(".png\"}");
				}
				byte[] bytes = body.append("]}").toString().getBytes("UTF-8");
				exchange.sendResponseHeaders(200, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		mServer.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
	}

	public void stop() {
		mServer.stop(0);
	}
}
