// Stand-in for the OAID library (com.github.gzuliyujiang.oaid), which cannot be had here; this machine has no OAID provider.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
