package graphics.resource;

import androidx.annotation.NonNull;

import app.cache.e_2;

import j2.v_2;

public class SimpleResource<T> implements v_2<T>
{
    public final T value;

    public SimpleResource(@NonNull T value)
    {
        this.value = e_2.d(value);
    }

    @Override
    @NonNull
    public Class<T> b()
    {
        return (Class<T>) value.getClass();
    }

    @Override
    @NonNull
    public final T get()
    {
        return value;
    }

    @Override
    public final int getSize()
    {
        return 1;
    }

    @Override
    public void recycle()
    {
    }
}
