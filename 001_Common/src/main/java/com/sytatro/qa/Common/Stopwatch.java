package com.sytatro.qa.Common;

/**
 * Measures the time between Start() and Stop(); while running, up to now.
 */
public class Stopwatch
{
    private long _start;
    private long _stop;
    private boolean _running;

    public void Start( )
    {
        _start = System.nanoTime( );
        _running = true;
    }

    public void Stop( )
    {
        _stop = System.nanoTime( );
        _running = false;
    }

    public long ElapsedMilliseconds( )
    {
        return ( ( _running ? System.nanoTime( ) : _stop ) - _start ) / 1_000_000;
    }
}
