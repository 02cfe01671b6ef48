// Stand-in: firebase's deferred-component handler: b is called with the component's provider once
// it is available.
package s7;

import com.google.firebase.inject.Provider;

public interface a_2 {
    void b(Provider provider);
}
