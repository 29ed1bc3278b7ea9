package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

/**
 * Process-wide single store over the "com.google.android.gms.signin" preferences. c guards
 * creating the instance and a guards reads.
 */
public class a
{
  private static final Lock c = new ReentrantLock();

  @GuardedBy("sLk")
  private static a d;
  private final Lock a = new ReentrantLock();
  @GuardedBy("mLk")
  private final SharedPreferences b;

  private a(Context context)
  {
    this.b = context.getSharedPreferences("com.google.android.gms.signin", 0);
  }

  /**
   * The first caller creates the store from the application context, so it holds no activity.
   * Later callers get the same instance whatever context they pass.
   */
  public static a a(Context context)
  {
    Preconditions.checkNotNull(context);
    c.lock();
    try
    {
      if (d == null)
        d = new a(context.getApplicationContext());
      a store = d;
      return store;
    }
    finally
    {
      c.unlock();
    }
  }

  /**
   * Builds keys such as c("googleSignInAccount", "42") → "googleSignInAccount:42".
   */
  private static String c(String prefix, String suffix)
  {
    return prefix + ":" + suffix;
  }

  /**
   * Returns null for an empty id, a missing entry, or JSON that fails to parse.
   */
  @Nullable
  private final GoogleSignInAccount d(String id)
  {
    if (TextUtils.isEmpty(id))
      return null;
    String json = e(c("googleSignInAccount", id));
    if (json != null)
      try
      {
        GoogleSignInAccount account = GoogleSignInAccount.zab(json);
        return account;
      }
      catch (JSONException exception)
      {
      }
    return null;
  }

  @Nullable
  private final String e(String key)
  {
    this.a.lock();
    try
    {
      String str = this.b.getString(key, null);
      return str;
    }
    finally
    {
      this.a.unlock();
    }
  }

  /**
   * Two lookups: the default entry holds an id, which then keys the stored account JSON.
   */
  @Nullable
  public GoogleSignInAccount b()
  {
    return d(e("defaultGoogleSignInAccount"));
  }
}
