/* Stand-in for the publisher's data-service client: the answer that a request hands back. */
package com.wz.senddata.cj;

public interface ResultInterface {
	void result(String result);
}
