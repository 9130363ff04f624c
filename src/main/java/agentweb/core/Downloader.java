package agentweb.core;

/** Downloads files that pages offer. */
public interface Downloader {
}
