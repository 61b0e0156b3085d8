package graphics.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import transform.options.h_2;

import j2.v_2;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements h_2<T>
{

    public static final h_2<?> INSTANCE = new IdentityTransformation<>();

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> getInstance()
    {
        return (IdentityTransformation<T>) INSTANCE;
    }

    @NonNull
    @Override
    public v_2<T> b(@NonNull Context context, @NonNull v_2<T> resource, int width, int height)
    {
        return resource;
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest)
    {
    }
}
