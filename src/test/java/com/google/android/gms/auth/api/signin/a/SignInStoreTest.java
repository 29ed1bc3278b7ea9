/*
 * Checks under Robolectric how Storage reads the default account. Each test writes entries
 * straight into the same preferences file that Storage opens. It then reads back through
 * getSavedDefaultGoogleSignInAccount. The tests cover a full hit and each way the two-step lookup
 * can end with nothing: no default id, an id with no account entry, and an entry whose JSON is
 * incomplete.
 */
package com.google.android.gms.auth.api.signin.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SignInStoreTest {
    private static final String ACCOUNT = "{\"id\":\"42\",\"email\":\"ada@example.com\","
            + "\"expirationTime\":\"4102444800\",\"grantedScopes\":[\"email\"],\"obfuscatedIdentifier\":\"o42\"}";

    private Context context;
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        // The store is a process-wide single instance, while each test gets a new application.
        Field instance = Storage.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // sInstance is static, so it is set with a null target; the next getInstance then opens
        // preferences from this test's application.
        instance.set(null, null);
        context = RuntimeEnvironment.getApplication();
        preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    @Test
    public void readsTheDefaultAccount() {
        // commit writes synchronously, so both entries are in place before the store reads them.
        preferences.edit().putString("defaultGoogleSignInAccount", "42")
                .putString("googleSignInAccount:42", ACCOUNT).commit();

        GoogleSignInAccount account = Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();

        assertEquals("42", account.getId());
        assertEquals("ada@example.com", account.getEmail());
    }

    @Test
    public void missingOrBrokenEntriesGiveNoAccount() {
        Storage store = Storage.getInstance(context);
        assertNull(store.getSavedDefaultGoogleSignInAccount());

        // The default id now exists but no account entry matches it, so the second lookup finds
        // nothing.
        preferences.edit().putString("defaultGoogleSignInAccount", "7").commit();
        assertNull(store.getSavedDefaultGoogleSignInAccount());

        // Present but incomplete JSON must also read as null, not as a partly filled account.
        preferences.edit().putString("googleSignInAccount:7", "{\"id\":\"7\"}").commit();
        assertNull(store.getSavedDefaultGoogleSignInAccount());
    }
}
