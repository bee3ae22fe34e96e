#!/usr/bin/env python3
"""Replacement for the servers the app talks to, which can't be had here: the app's content
server (content.example, api.example) and the Taobao open-API router (gw.api.taobao.com).
The app reaches it through the JVM's proxy setting (http.proxyHost, http.proxyPort), so each
request comes as an absolute URI. Every answer is worked out from the request and data.json.

    python3 stubs/server.py PORT APP_SECRET
"""
import hashlib
import json
import os
import re
import sys
import zlib
import struct
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qsl

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8"))
PAGE = 4
SECRET = sys.argv[2] if len(sys.argv) > 2 else "YOUR_APP_SECRET"


def page_of(items, page):
    return items[(page - 1) * PAGE:page * PAGE]


def placeholder(path):
    """A small PNG in one solid colour, picked from the path."""
    r, g, b = hashlib.md5(path.encode()).digest()[:3]
    raw = b"".join(b"\0" + bytes([r, g, b]) * 32 for _ in range(32))

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 32, 32, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def router(query):
    """The Taobao open-API router: checks the md5 sign, then answers the method's items."""
    params = dict(parse_qsl(query, keep_blank_values=True))
    sign = params.pop("sign", "")
    text = SECRET + "".join(k + v for k, v in sorted(params.items())) + SECRET
    if hashlib.md5(text.encode("utf-8")).hexdigest().upper() != sign:
        return {"error_response": {"code": 25, "msg": "Invalid signature"}}
    method = params.get("method")
    if method == "taobao.tbk.dg.material.optional":
        items = [i for i in DATA["material_optional"] if params.get("q", "") in i["title"]]
        return {"tbk_dg_material_optional_response": {"total_results": len(items), "result_list": {"map_data": items}}}
    if method == "taobao.tbk.dg.optimus.material":
        items = DATA["optimus_material"].get(params.get("material_id"), [])
        return {"tbk_dg_optimus_material_response": {"result_list": {"map_data": page_of(items, int(params.get("page_no", "1")))}}}
    return {"error_response": {"code": 22, "msg": "Invalid method"}}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        if url.path == "/router/rest":
            return self.answer("application/json", json.dumps(router(url.query), ensure_ascii=False).encode())
        content = re.fullmatch(r"/index\.php/(.+?)/?(?:/p/(\d+))?", url.path)
        if content and content.group(1) in DATA["content"]:
            items = page_of(DATA["content"][content.group(1)], int(content.group(2) or 1))
            return self.answer("application/json", json.dumps(items, ensure_ascii=False).encode())
        if content:
            return self.send_error(404, "No such list")
        self.answer("image/png", placeholder(url.path))

    def answer(self, kind, body):
        self.send_response(200)
        self.send_header("Content-Type", kind + "; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
