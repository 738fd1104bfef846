package fantasy.videopeshayarilikhe.Activity;

import unnamed.InitListener;

/**
 * Nothing is done on ad SDK initialization. Loading starts independently of this callback.
 */
public final class Edit_Activity$InitCallback
    implements InitListener
{

    @Override
    public final void onInitialized()
    {
    }
}
