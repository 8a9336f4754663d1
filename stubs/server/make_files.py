#!/usr/bin/env python3
# Local stand-in for the app's API server (used by tests and the README start example):
# writes the placeholder files it serves under files/ (solid-colour PNGs, one GIF for the
# player's pre-roll advert, a tiny mp4,
# one VOD m3u8 playlist with three small MPEG-TS segments and one HTML page). Run: python3 make_files.py
import os, struct, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "files")

def png(name, w, h, rgb):
    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body) & 0xffffffff)
    rows = b"".join(b"\x00" + bytes(rgb) * w for _ in range(h))
    data = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))
    write(name, data)

def gif(name, w, h, rgb):
    # one frame, a two-colour palette, every pixel index 0: LZW codes of 3 bits, a clear code
    # every two pixels so the code size never grows, then the end code
    codes = [4] + [c for _ in range(w * h // 2) for c in (0, 0, 4)] + [5]
    bits = sum(c << (3 * i) for i, c in enumerate(codes))
    lzw = bits.to_bytes((3 * len(codes) + 7) // 8, "little")
    blocks = b"".join(bytes([len(lzw[i:i + 255])]) + lzw[i:i + 255] for i in range(0, len(lzw), 255))
    write(name, b"GIF89a" + struct.pack("<HHBBB", w, h, 0x80, 0, 0) + bytes(rgb) + bytes(3)
          + b"\x2c" + struct.pack("<HHHHB", 0, 0, w, h, 0) + b"\x02" + blocks + b"\x00\x3b")

def write(name, data):
    with open(os.path.join(OUT, name), "wb") as f:
        f.write(data)

def box(kind, body):
    return struct.pack(">I", 8 + len(body)) + kind + body

def ts_segment(n):
    # four 188-byte null packets (PID 0x1FFF), each starting with the 0x47 sync byte
    return b"".join(b"\x47\x1f\xff" + bytes([0x10 | (i & 0x0f)]) + bytes([n]) * 184 for i in range(4))

os.makedirs(OUT, exist_ok=True)
png("poster1.png", 48, 64, (200, 60, 60))
png("poster2.png", 48, 64, (60, 90, 200))
png("poster3.png", 48, 64, (60, 160, 90))
png("banner.png", 64, 36, (40, 120, 180))
png("advert.png", 64, 36, (240, 150, 30))
gif("advert.gif", 64, 36, (240, 150, 30))
png("avatar.png", 48, 48, (90, 180, 120))
png("icon.png", 48, 48, (140, 80, 190))
write("video.mp4", box(b"ftyp", b"isom" + struct.pack(">I", 512) + b"isomiso2mp41")
      + box(b"free", bytes(256)) + box(b"mdat", b""))
for i in range(3):
    write("seg%d.ts" % i, ts_segment(i))
write("video.m3u8", ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n"
                     "#EXT-X-PLAYLIST-TYPE:VOD\n"
                     + "".join("#EXTINF:4.0,\nseg%d.ts\n" % i for i in range(3))
                     + "#EXT-X-ENDLIST\n").encode())
write("page.html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>本地页面</title></head>"
      "<body><h3>本地占位页面</h3><p>此页面由本地接口服务提供。</p></body></html>\n".encode())
