package androidx.appcompat.app;

/**
 * App code the shrinker parked in a library package: the owner of the repository that
 * SaveUserPrefCoroutine sends through; b is that MainRepository.
 */
public class m {
    public final Object b;

    public m(Object b) {
        this.b = b;
    }
}
