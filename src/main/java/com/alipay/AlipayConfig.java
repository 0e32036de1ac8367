/*
 * Static constants for partner and seller identifiers, key material and an integer flag; there is
 * no logic, so callers read these fields directly and any change takes effect wherever they are
 * referenced.
 */
package com.alipay;

public class AlipayConfig {

	public static final String PARTNER = "YOUR_PARTNER_ID";
	public static final String SELLER = "YOUR_SELLER_ID";
	public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";


	// 商户私钥，pkcs8格式
	public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

	// 支付宝的公钥
	public static final String RSA_PUBLIC = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkElC/tA2KjKAis74nu0eyoLc1McnFq8jkiKQ63kQocQ5vbT4FxEsDFEh25l19BB18KUs0idmTkYuLHvSIYUX0O2dCs+DpzuDpGDKkyMfvSQmSi2diOESUi/6w+84eoxN24GyYgvvtl4OBcz+BBxf53PyUCkTzY4WSEP+Bl1fdwatv8fUOLSNPFnBjyXb/VbJAoXYqAb6wgABl1y6V36pbmFjcth0Iia5xWGsFY6VX3eAOfXzVf6b0BbPv+xeFe8gPDMkdcx4wBBzGFrU/Oj9iiu8GvMwwO+osrDzkA+i22RNLVGhZkCn7pNerDzPCCj8Neaf4P0f4uGfR3QWjOJ3VQIDAQAB";

	public static final int SDK_PAY_FLAG = 1;
}
