/*
 * Declares twelve @m-keyed callbacks, six of them overloads of a, and the listener adapter gives
 * each an empty body. Because b(String) has exactly the signature of BuyResultListener.b(String),
 * a class implementing both interfaces would have one body answering two keys.
 */
package com.wiyun.api;

import com.wiyun.sdk.m;

import java.util.List;
import java.util.Map;

public abstract interface ProductListener
{
  @m(a="wyGetDLCOK")
  public abstract void a(String name, String requestId, String path);

  @m(a="wyGetDLCFailed")
  public abstract void a(String name, String requestId, int errorCode);

  @m(a="wyBuyProductFailed")
  public abstract void b(String productId, int quantity, int errorCode);

  @m(a="wyVerifyTransactionOK")
  public abstract void d(String transactionId);

  @m(a="wyCheckUserProductFailed")
  public abstract void b(String productId);

  @m(a="wyCheckUserProductOK")
  public abstract void a(String productId, Map products);

  /**
   * Has the same parameters as the b below; only the method letter and the key tell the two apart.
   */
  @m(a="wyBuyProductOK")
  public abstract void a(String productId, int quantity, String data, byte[] signature);

  /**
   * Matches the a above in every parameter, so an implementation that swaps the letters still
   * compiles.
   */
  @m(a="wyBuyProductRestored")
  public abstract void b(String productId, int quantity, String data, byte[] signature);

  @m(a="wyGetProductListOK")
  public abstract void a(long requestId, List products);

  @m(a="wyGetDLCProgress")
  public abstract void a(String name, String requestId, int progress, int total);

  @m(a="wyVerifyTransactionFailed")
  public abstract void c(String transactionId);

  @m(a="wyGetProductListFailed")
  public abstract void c(long requestId);
}
