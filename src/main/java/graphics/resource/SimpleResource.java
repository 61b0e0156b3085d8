package graphics.resource;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class SimpleResource<T> implements Resource<T>
{
    public final T value;

    public SimpleResource(@NonNull T value)
    {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    @NonNull
    public Class<T> getResourceClass()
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
