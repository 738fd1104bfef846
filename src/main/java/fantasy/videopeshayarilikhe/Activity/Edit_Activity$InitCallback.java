package fantasy.videopeshayarilikhe.Activity;

import unnamed.InitCompleteListener;

/**
 * Nothing is done on ad SDK initialization. Loading starts independently of this callback.
 */
public final class Edit_Activity$InitCallback
    implements InitCompleteListener
{

    @Override
    public final void onComplete()
    {
    }
}
